// Stand-in for BidMachine's media3 Util copy: constrain (j) and pcm bytes per sample (s).
package yh

object s_2 {
    @JvmStatic fun j(value: Long, min: Long, max: Long) = maxOf(min, minOf(value, max))

    /** Bytes per sample of an android.media.AudioFormat pcm encoding. */
    @JvmStatic fun s(encoding: Int) = when (encoding) {
        3 -> 1
        2 -> 2
        21 -> 3
        4, 22 -> 4
        else -> throw IllegalArgumentException("Unknown pcm encoding: $encoding")
    }
}
