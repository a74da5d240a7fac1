// Stand-in for an ad SDK's event trigger: event type (c), source (e), tasks (d).
package com.smaato.sdk.core.remoteconfig.publisher

class b_2(@JvmField val c: Any?, @JvmField val e: Any?, @JvmField val d: Any?)
