// Stand-in for the IAB VAST view: S recent offsets, T stalls, U best percent, m progress track, V last error.
package com.explorestack.iab.vast.activity

import java.util.LinkedList

class e_2(@JvmField var m: ProgressTrack?) {
    @JvmField val b = "VastView"
    @JvmField val S = LinkedList<Int>()
    @JvmField var T = 0
    @JvmField var U = 0f
    @JvmField var V: h8.a_2? = null
    fun o(error: h8.a_2) { V = error }
}

fun interface ProgressTrack {
    fun j(percent: Float, position: Int, duration: Int)
}
