// Stand-in for the ad renderer's cache of prepared web views, by resource key.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

object q0_2 {
    @JvmField val a = HashMap<String, Any?>()
}
