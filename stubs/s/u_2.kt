// Stand-in for the animation toolkit's FloatAnimationSpec.
package s

interface u_2 {
    fun b(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun c(initialValue: Float, targetValue: Float, initialVelocity: Float): Long
    fun e(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}
