// Stand-in for media3's Log.
package x3

object b_2 {
    @JvmStatic fun y(tag: String, message: String) = System.err.println("W/$tag: $message")
}
