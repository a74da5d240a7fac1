// Stand-in for the IAB ad view and its listener.
package pk

import android.content.Context
import android.widget.FrameLayout

/** a: shown, set by f. */
open class g(context: Context) : FrameLayout(context) {
    @JvmField var a = false
    fun f() { a = true }
}

interface h_2<T> {
    fun c(adView: T)
    fun f(adView: T)
    fun g(adView: T)
    fun j(adView: T, viewabilityEvent: nm.a_2?, viewabilityInfo: com.appodeal.ads.adapters.iab.utils.c_2?)
    fun k(adView: T, error: ql.z_2?)
    fun l(adView: T, error: ql.z_2?)
    fun n(adView: T, error: ql.v0_2?)
    fun onAdExpired(adView: T)
    fun onAdLoaded(ad: T)
    fun p(adView: T)
    fun q(adView: T, audit: ql.s_2?)
    fun s(adView: T)
}
