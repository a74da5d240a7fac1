// Stand-in for a multi-role helper: value parsers (floats, ints, strings) by kind, a word boundary (9) and file paths.
package oi

import okio.Path.Companion.toOkioPath
import java.io.File

class p_2(@JvmField val a: Int) {
    /** Kind 9: the word BreakIterator. */
    @JvmField var b: Any? = null
    fun J(value: Any): Float? = value as? Float ?: (value as? Double)?.toFloat()
    fun K(value: Any): Int? = value as? Int ?: (value as? Number)?.takeIf { it is Long || it is Short || it is Byte }?.toLong()?.takeIf { it.toInt().toLong() == it }?.toInt()
    fun L(value: Any): String? = value as? String
    companion object {
        @JvmStatic fun C(file: File) = file.toOkioPath()
    }
}
