// Stand-in for okio-shaped zip and resource file-system helpers.
package qq

import okio.BufferedSource
import okio.Path
import okio.Path.Companion.toPath
import java.io.IOException

/** Resources of class loader b over file system c. */
class e_2(@JvmField val b: ClassLoader, @JvmField val c: pq.n_2) {
    companion object { @JvmField val e = "/".toPath() }
}

/** A zip entry: path a, local header offset g. */
class f_2(@JvmField val a: Path, @JvmField val g: Long)

object b_2 {
    fun c(i: Int) = "0x" + Integer.toHexString(i)
    fun b(entries: List<f_2>) = entries.associateBy { it.a }
    private fun u(s: BufferedSource) = s.readShortLe().toInt() and 0xffff

    /** Reads one central directory entry; a zip64 extra field gives the offset when it is 0xffffffff. */
    fun d(s: BufferedSource): f_2 {
        val sig = s.readIntLe()
        if (sig != 33639248) throw IOException("bad zip: expected " + c(33639248) + " but was " + c(sig))
        s.skip(16)
        val wide = listOf(s.readIntLe(), s.readIntLe()).count { it == -1 }
        val nameSize = u(s)
        var extra = u(s).toLong()
        val commentSize = u(s)
        s.skip(8)
        var offset = s.readIntLe().toLong() and 0xffffffffL
        val name = s.readUtf8(nameSize.toLong())
        while (extra > 0) {
            val id = u(s)
            val size = u(s).toLong()
            extra -= 4 + size
            if (id == 1 && offset == 0xffffffffL) {
                s.skip(8L * wide)
                offset = s.readLongLe()
                s.skip(size - 8 * wide - 8)
            } else s.skip(size)
        }
        s.skip(commentSize.toLong())
        return f_2("/".toPath() / name, offset)
    }
}
