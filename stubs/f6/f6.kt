// Stand-in for a zip end-of-central-directory record.
package f6

/** Entry count a, central directory offset b, comment size c. */
class e_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Int)
