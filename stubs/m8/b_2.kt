// Stand-in for the IAB VAST logger.
package m8

object b_2 {
    @JvmStatic fun a(tag: String, format: String, vararg args: Any?) = println("$tag: " + format.format(*args))
    @JvmStatic fun b(tag: String, message: String) = System.err.println("$tag: $message")
}
