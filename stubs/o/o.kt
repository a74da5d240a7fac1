// Stand-in for an obfuscated function interface.
package o

fun interface a_2 {
    fun apply(p1: Any?): Any?
}
