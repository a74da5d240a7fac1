// Stand-in for Appodeal's consent regulator results.
package com.appodeal.ads.regulator

import com.appodeal.consent.ConsentManagerError

class a_2 {
    companion object {
        @JvmField val a = a_2()
    }
}

class c_2(@JvmField val a: ConsentManagerError)
