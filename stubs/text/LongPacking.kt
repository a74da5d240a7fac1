// Stand-in for the packed text-range constants.
package text

object LongPacking {
    @JvmField val zero = 0L
}
