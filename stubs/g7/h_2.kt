// Stand-in for the animation toolkit's vectorized float spec: [a] applied to each dimension.
package g7

import s.m_2
import s.u_2

class h_2(@JvmField val a: u_2) {
    fun o(playTimeNanos: Long, initial: m_2, target: m_2, velocity: m_2) =
        m_2(*FloatArray(initial.a.size) { a.e(playTimeNanos, initial.a[it], target.a[it], velocity.a[it]) })

    fun q(playTimeNanos: Long, initial: m_2, target: m_2, velocity: m_2) =
        m_2(*FloatArray(initial.a.size) { a.b(playTimeNanos, initial.a[it], target.a[it], velocity.a[it]) })
}
