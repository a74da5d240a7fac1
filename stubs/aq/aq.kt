// Stand-in for an okio-shaped source that keeps its read failure.
package aq

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class c_2(delegate: Source) : ForwardingSource(delegate) {
    @JvmField var c: Exception? = null
    override fun read(sink: Buffer, byteCount: Long) = try {
        super.read(sink, byteCount)
    } catch (e: Exception) {
        c = e
        -1L
    }
}
