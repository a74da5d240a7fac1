// Stand-in for the UI toolkit's unit types: packed constraints, density, layout direction.
package unit

/** Reads the 16-bit fields written by ComposeUtils.packConstraints; 0xFFFF is unbounded. */
object ConstraintValues {
    private fun get(c: Long, i: Int) = (c ushr 48 - 16 * i and 0xFFFFL).toInt().let { if (it == 0xFFFF) Int.MAX_VALUE else it }
    @JvmStatic fun minWidth(c: Long) = get(c, 0)
    @JvmStatic fun maxWidth(c: Long) = get(c, 1)
    @JvmStatic fun minHeight(c: Long) = get(c, 2)
    @JvmStatic fun maxHeight(c: Long) = get(c, 3)
}

interface Density

enum class LayoutDirection { Ltr, Rtl }
