// Stand-in for a tracker dispatch task: kind 1 error event, else broken creative.
package cl

class b_2(private val kind: Int, private val d: ok.d_2, private val value: Any?) : Runnable {
    override fun run() = if (kind == 1) d.c.n(d.b, value as ql.v0_2?) else d.c.q(d.b, value as ql.s_2?)
}
