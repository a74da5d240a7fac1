// Stand-in for obfuscated state values and the handler that takes them.
package vh

class x_2
class r0_2
class z_2

class g0_2 {
    @JvmField var R = x_2()
    @JvmField var a: Any? = null
    fun o(p0: x_2) { a = p0 }
    fun s(p0: r0_2) { a = p0 }
    fun d(p0: xh.c_2) { a = p0 }
    fun r(p0: z_2) { a = p0 }
}
