// Stand-in for the ad renderer's HTML resource, keyed by a.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class q_2(@JvmField val a: String)
