// Stand-in for Coil's bitmap decoder types.
package n7

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.Paint
import android.graphics.drawable.Drawable
import okio.BufferedSource
import java.io.FilterInputStream
import java.io.InputStream

/** EXIF policy: never, for the MIME types in j_2.a, always. */
enum class a_2 { IGNORE, RESPECT_PERFORMANCE, RESPECT_ALL }

/** Options: context, config, color space, size, scale, no upscale, allow RGB_565, premultiplied. */
class b_2(
    @JvmField val a: Context, @JvmField val b: Bitmap.Config?, @JvmField val c: ColorSpace?, @JvmField val d: w7.f_2,
    @JvmField val e: w7.e_2, @JvmField val f: Boolean, @JvmField val g: Boolean, @JvmField val h: Boolean,
)

/** Image source and its metadata. */
class c_2(private val a: BufferedSource, private val b: Any?) {
    fun h() = a
    fun d() = b
}

class d_2(@JvmField val a_5: c_2, @JvmField val b: b_2, @JvmField val d: a_2)

/** Decoded drawable and whether it was sampled or scaled. */
class e_2(@JvmField val a: Drawable, @JvmField val b: Boolean)

/** Flipped flag and rotation degrees. */
class g(@JvmField val a: Boolean, @JvmField val b: Int) {
    companion object { @JvmField val c = g(false, 0) }
}

class h_2(input: InputStream) : FilterInputStream(input)

object i_2 { @JvmField val a = Paint(Paint.FILTER_BITMAP_FLAG) }

object j_2 { @JvmField val a = setOf("image/jpeg", "image/webp", "image/heic", "image/heif") }

/** Resource metadata with its density. */
class m_2(@JvmField val d: Int)
