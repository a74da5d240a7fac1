// Stand-in for the message-building string helpers.
package strings

object StringHelpers {
    @JvmStatic
    fun buildMessage(a: Int, b: Int, first: String, second: String, third: String) = "$first$a$second$b$third"
}
