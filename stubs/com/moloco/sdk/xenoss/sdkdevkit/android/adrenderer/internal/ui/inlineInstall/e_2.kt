// Stand-in for BidMachine's ad response manager: unit manager e, owner f, stop flags g_3 and h.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall
import io.bidmachine.NetworkAdUnitManager
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
class e_2(@JvmField val e: NetworkAdUnitManager, @JvmField val f: WeakReference<*>) {
    @JvmField val g_3 = AtomicBoolean()
    @JvmField val h = AtomicBoolean()
    // the pending request (an io.bidmachine.e_2) and whether an auction is running
    @JvmField val i = AtomicReference<Any?>()
    @JvmField val j = AtomicBoolean()
    fun p(): Any? = i.getAndSet(null)
    fun l() = j.set(false)
}
