// Stand-in for media3's Util: constrain (j) and pcm frame size (w).
package x3

object z_2 {
    @JvmStatic fun j(value: Long, min: Long, max: Long) = maxOf(min, minOf(value, max))

    /** Bytes per sample of an android.media.AudioFormat pcm encoding times the channel count. */
    @JvmStatic fun w(encoding: Int, channels: Int) = when (encoding) {
        3 -> 1
        2 -> 2
        21 -> 3
        4, 22 -> 4
        else -> throw IllegalArgumentException("Unknown pcm encoding: $encoding")
    } * channels
}
