// Stand-in for okio-shaped buffering, paths and file systems, handing on to okio.
package pq

import okio.BufferedSource
import okio.FileHandle
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.Source
import okio.buffer
import okio.openZip
import java.io.Closeable
import java.io.FileNotFoundException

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

/** A zip file system: archive b on file system c, serving only the entries d and their parent folders. */
class l0_2(@JvmField val b: Path, @JvmField val c: n_2, @JvmField val d: Map<Path, qq.f_2>) : n_2(Indexed(c.a.openZip(b), d.keys))

private class Indexed(zip: FileSystem, index: Set<Path>) : ForwardingFileSystem(zip) {
    private val served = index.flatMapTo(HashSet()) { generateSequence(it) { p -> p.parent } }
    private fun has(path: Path) = "/".toPath().resolve(path, normalize = true) in served
    private fun <T> served(path: Path, read: () -> T) = if (has(path)) read() else throw FileNotFoundException("not indexed: $path")
    override fun metadataOrNull(path: Path) = if (has(path)) super.metadataOrNull(path) else null
    override fun list(dir: Path) = served(dir) { super.list(dir).filter(::has) }
    override fun listOrNull(dir: Path) = if (has(dir)) super.listOrNull(dir)?.filter(::has) else null
    override fun listRecursively(dir: Path, followSymlinks: Boolean) = served(dir) { super.listRecursively(dir, followSymlinks).filter(::has) }
    override fun openReadOnly(file: Path) = served(file) { super.openReadOnly(file) }
    override fun source(file: Path) = served(file) { super.source(file) }
}
