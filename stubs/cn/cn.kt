// Stand-in for an okio-shaped input stream over a buffered source.
package cn

import okio.BufferedSource
import java.io.InputStream

class t_2(source: BufferedSource, kind: Int) : InputStream() {
    private val i = source.inputStream()
    override fun read() = i.read()
    override fun read(b: ByteArray, off: Int, len: Int) = i.read(b, off, len)
    override fun available() = i.available()
}
