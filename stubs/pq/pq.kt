// Stand-in for okio-shaped buffering, paths and file systems, handing on to okio.
package pq

import okio.BufferedSource
import okio.FileHandle
import okio.FileSystem
import okio.Path
import okio.Source
import okio.buffer
import okio.openZip
import java.io.Closeable

typealias z_2 = Path

object b_2 {
    fun d(source: Source) = source.buffer()
}

/** Reads ahead of the upstream without consuming it. */
class a0_2(upstream: BufferedSource) : Source by upstream.peek()

open class n_2(@JvmField val a: FileSystem) {
    fun g(path: Path) = m_2(a.openReadOnly(path))
}

/** A file handle: size d, source f at an offset. */
class m_2(private val h: FileHandle) : Closeable by h {
    fun d() = h.size()
    fun f(offset: Long) = h.source(offset)
}

/** A zip file system: archive b on file system c, entries d. */
class l0_2(@JvmField val b: Path, @JvmField val c: n_2, @JvmField val d: Map<Path, qq.f_2>) : n_2(c.a.openZip(b))
