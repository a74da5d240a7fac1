// Stand-in for Appodeal's AppLovin MAX adapter: init flags and listeners waiting for init.
package com.appodeal.ads.adapters.applovin_max

import java.util.concurrent.atomic.AtomicBoolean

class d_2 {
    @JvmField val b = AtomicBoolean(true)
    @JvmField val c = AtomicBoolean()
    @JvmField val d = ArrayList<Runnable>()
}

/** Runs and clears the adapter's waiting listeners. */
class c_2(private val a: d_2, b: Int) : Runnable {
    override fun run() {
        a.d.forEach { it.run() }
        a.d.clear()
    }
}
