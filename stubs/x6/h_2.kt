// Stand-in for androidx work's Data over a map of values.
package x6

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

class h_2(values: Map<*, *>) {
    @JvmField val a: Map<*, *> = HashMap(values)

    companion object {
        /** The serialized form of the values. */
        @JvmStatic fun c(d: h_2): ByteArray = ByteArrayOutputStream().also { o -> ObjectOutputStream(o).use { it.writeObject(d.a) } }.toByteArray()
    }
}
