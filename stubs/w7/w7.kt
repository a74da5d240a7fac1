// Stand-in for Coil's size types.
package w7

/** A dimension; c_2 is the undefined one. */
open class a_2

class b_2(@JvmField val a: Int) : a_2()

object c_2 : a_2()

enum class e_2 { FILL, FIT }

data class f_2(@JvmField val a: a_2, @JvmField val b: a_2) {
    companion object { @JvmField val c = f_2(c_2, c_2) }
}
