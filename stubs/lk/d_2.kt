// Stand-in for the native media view: s its state (0 idle, 1 failed, 2 video), t loading.
package lk

open class d_2(@JvmField var n: ik.g?) {
    @JvmField var s = 0
    @JvmField var t = true
    fun getNativeMediaData(): Any? = n
    /** Refreshes: shows the video once its URI is known. */
    fun g() = l(if (n?.m != null) 2 else 0)
    fun l(state: Int) { s = state }
}
