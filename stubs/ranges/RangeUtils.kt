// Stand-in for the range helpers.
package ranges

object RangeUtils {
    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int) = value.coerceIn(min, max)
}
