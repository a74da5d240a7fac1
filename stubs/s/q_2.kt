// Stand-in for the animation toolkit's Easing: fraction of time to fraction of change.
package s

fun interface q_2 {
    fun a(fraction: Float): Float
}
