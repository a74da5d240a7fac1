// Stand-in for AppLovin SDK ad internals: b_2.a hands the h5 to the ad.
package com.applovin.impl.sdk.ad

import com.applovin.impl.h5

class e_2 {
    @JvmField var a: h5? = null
}

object b_2 {
    @JvmStatic fun a(p0: e_2, p1: h5): Any = p0.also { it.a = p1 }
}
