// Stand-in for a media library's math helpers.
package math

object MathUtils {
    /** (count - base) steps of [stepMs], capped at [maxMs]. */
    @JvmStatic fun scaledDelay(count: Int, base: Int, stepMs: Int, maxMs: Int): Long = minOf((count - base).toLong() * stepMs, maxMs.toLong())
}
