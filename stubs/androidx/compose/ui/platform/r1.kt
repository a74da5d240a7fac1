// Stand-in for BidMachine's ad listener adapter: forwards each event to its callback c.
package androidx.compose.ui.platform

import io.bidmachine.AdProcessCallback

open class r1(@JvmField var c: Any?) : wl.f_2, io.bidmachine.s2_2 {
    private val cb get() = c as AdProcessCallback
    override fun a0(ad: Any?) = cb.processLoadSuccess()
    fun K(error: pm.a_2) = cb.processLoadFail(error)
    fun L(error: pm.a_2) = cb.processShowFail(error)
    fun J() = cb.processExpired()
    fun onAdClicked() = cb.processClicked()
}
