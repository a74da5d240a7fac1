package example

import app.animation.SampleTimeline

/** Value of a linear tween (delay 50 ms, duration 300 ms) from 0 to 10 at 200 ms. */
fun main() {
    val tween = SampleTimeline(300, 50, { it }, 5)
    println(tween.e(200_000_000L, 0F, 10F, 0F))
}
