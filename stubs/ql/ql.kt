// Stand-in for IAB errors and audits: code a, message b.
package ql

class z_2(@JvmField val a: Int, @JvmField val b: String?)

class s_2(@JvmField val a: Int, @JvmField val b: String?)

class v0_2(@JvmField val b: String?) {
    override fun toString() = b.toString()
}
