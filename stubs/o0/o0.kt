// Stand-in for Compose's observed scope map: callback a, pending items c.
package o0

class w_2(@JvmField val a: (Any) -> Unit) {
    @JvmField val c = ArrayList<Any>()
}
