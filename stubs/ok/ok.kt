// Stand-in for the ad view's event trackers and their dispatch tasks.
package ok

import java.util.concurrent.atomic.AtomicBoolean

/** Tracker a gates events from ad view b to listener c. */
class d_2(@JvmField val a: Tracker, @JvmField val b: pk.g, @JvmField val c: pk.h_2<pk.g>)

/** e: finished, j: clicked, k: impression, m: expired; l: recorded events. */
class Tracker {
    @JvmField val e = AtomicBoolean()
    @JvmField val j = AtomicBoolean()
    @JvmField val k = AtomicBoolean()
    @JvmField val m = AtomicBoolean()
    @JvmField val l = ArrayList<Int>()
    private val once = HashSet<Any>()
    fun a(event: Int) { l += event }
    /** Load outcome, reported once. */
    fun d(loaded: Boolean) = gate("load")
    /** Show (false) or finish (true), each reported once. */
    fun f(finished: Boolean) = gate(finished)
    fun h() = !e.get()
    private fun gate(key: Any) = h() && once.add(key)
}

class a_2(private val d: d_2, private val kind: Int) : Runnable {
    override fun run() = when (kind) {
        0 -> d.c.s(d.b)
        1 -> d.c.f(d.b)
        2 -> d.c.p(d.b)
        3 -> d.c.onAdLoaded(d.b)
        else -> d.c.onAdExpired(d.b)
    }
}

class b_2(private val d: d_2, private val error: ql.z_2?, private val kind: Int) : Runnable {
    override fun run() = if (kind == 1) d.c.k(d.b, error) else d.c.l(d.b, error)
}

class c_2(private val d: d_2) : Runnable {
    override fun run() = d.c.c(d.b)
}
