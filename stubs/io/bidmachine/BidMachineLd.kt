// Stand-in for BidMachine SDK classes that ListenerDelegate reaches.
package io.bidmachine

/** The network adapter's event sink. */
interface AdProcessCallback {
    fun processLoadSuccess()
    fun processLoadFail(error: pm.a_2)
    fun processShowFail(error: pm.a_2)
    fun processExpired()
    fun processClicked()
    fun onNetworkViewabilityEvent(event: nm.a_2?, error: pm.a_2?)
    fun onBrokenCreativeEvent(extra: Map<String, Any?>?)
}

/** An ad presenter; b0 marks its VAST request handled. */
open class m1_2 {
    @JvmField var a = false
    fun b0() { a = true }
}

interface s2_2 {
    fun a0(ad: Any?)
}

/** Hands the install referrer response code to the delegate's callback. */
class w1_2(private val a: ListenerDelegate, private val b: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() = (a.delegate as (Int) -> Unit)(b)
}
