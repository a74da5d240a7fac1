// Stand-in for Compose's enum ordinal helper.
package s

object e_2 {
    fun c(e: Enum<*>) = e.ordinal
}
