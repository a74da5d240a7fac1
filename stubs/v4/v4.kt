// Stand-in for obfuscated FLAC stream metadata (sample rate f, total samples k) and a consumer.
package v4

class u_2(@JvmField val f: Int, @JvmField val k: Long)

fun interface f_2 {
    fun invoke(receiver: Any?)
}
