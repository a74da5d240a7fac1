// Stand-in for the media3 copy's Log.
package yh

object a_2 {
    @JvmStatic fun z(tag: String, message: String) = System.err.println("W/$tag: $message")
}
