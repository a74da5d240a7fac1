// Stand-in for an obfuscated consent regulator that also holds scope maps (d).
package d8

class a2_2 {
    @JvmField var d: Any? = null
    /** The last consent result handed to c. */
    @JvmField var a: Any? = null
    fun c(p0: Any?) { a = p0 }
}
