// Stand-in for an ad SDK's multi-role helper; [a] picks the role.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

class n_2(@JvmField val a: Int)
