// Stand-in for the Appodeal IAB adapter's VAST descriptor (restricted data b, error c).
package com.appodeal.ads.adapters.iab.vast.unified
data class c_2(
    @JvmField val b: Any?,
    @JvmField val c: String?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val g: Any?,
    @JvmField val f: Any?,
    @JvmField val h: Any?,
)
