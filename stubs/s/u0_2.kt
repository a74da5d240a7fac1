// Stand-in for the animation toolkit's VectorizedAnimationSpec.
package s

interface u0_2 {
    fun n(initialValue: m_2, targetValue: m_2, initialVelocity: m_2): Long
    fun o(playTimeNanos: Long, initialValue: m_2, targetValue: m_2, initialVelocity: m_2): m_2
    fun q(playTimeNanos: Long, initialValue: m_2, targetValue: m_2, initialVelocity: m_2): m_2
}
