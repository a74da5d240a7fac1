// Stand-in for the IAB MRAID interstitial, its view, listeners and logger.
package k8

open class o_2

/** Interstitial state: d loaded, e closed, f failed, g_3 destroy on close, h shown. */
class e_2(@JvmField var b: InterstitialListener?) {
    @JvmField var d = false
    @JvmField var e = false
    @JvmField var f = false
    @JvmField var g_3 = false
    @JvmField var h = false

    fun c(error: h8.a_2?) { b?.a(error) }

    fun d() { b = null }

    companion object {
        /** Takes the interstitial off screen. */
        @JvmStatic fun b(i: e_2) { i.h = false }
    }
}

/** c loaded, f expired, h load failed, a show failed, b open browser, e play video. */
interface InterstitialListener {
    fun c(interstitial: e_2)
    fun onShown()
    fun onClose()
    fun f(error: h8.a_2?)
    fun h(error: h8.a_2?)
    fun a(error: h8.a_2?)
    fun b(url: String?, clickListener: l8.c_2?)
    fun e(src: String?)
}

interface p_2 {
    fun a(adError: h8.a_2?)
    fun d()
    fun e(src: String?)
    fun m(adView: o_2?)
    fun o()
    fun r(adError: h8.a_2?)
    fun u(adError: h8.a_2?)
    fun w(adView: o_2?, clickUrl: String?, clickListener: l8.c_2?)
}

object g {
    @JvmStatic fun a(tag: String, format: String, vararg args: Any?) = println("$tag: " + format.format(*args))
}
