// Stand-in for Compose's Android paragraph, its intrinsics, layout and text paint.
package x1

import android.text.TextPaint

class b_2(flags: Int) : TextPaint(flags)

/** Intrinsics with the text paint g. */
class c_2(@JvmField val g: Any?)

/** Layout with the text d(). */
class d_2(private val text: CharSequence) {
    fun d() = text
}

class a_2(@JvmField val a: c_2, @JvmField val d: d_2)
