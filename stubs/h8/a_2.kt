// Stand-in for the IAB error.
package h8

class a_2(@JvmField val a: String) {
    override fun toString() = a

    companion object {
        @JvmStatic fun b(message: String) = a_2(message)
    }
}
