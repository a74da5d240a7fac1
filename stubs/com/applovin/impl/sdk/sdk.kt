// Stand-in for AppLovin SDK internals.
package com.applovin.impl.sdk

class c_2 {
    class a_2
    interface b_2 {
        fun a(p1: a_2?)
    }
}

class d_2 {
    @JvmField var a: c_2.a_2? = null

    companion object {
        @JvmStatic fun b(p0: d_2, p1: c_2.a_2?) { p0.a = p1 }
    }
}
