// Stand-in for androidx work's Data over a map of values.
package x6

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

class h_2(values: Map<*, *>) {
    @JvmField val a: Map<*, *> = HashMap(values)

    companion object {
        /** The serialized form; Data over 10240 bytes is refused. */
        @JvmStatic fun c(d: h_2): ByteArray = ByteArrayOutputStream().also { o -> ObjectOutputStream(o).use { it.writeObject(d.a) } }
            .toByteArray().also { check(it.size <= 10240) { "Data cannot occupy more than 10240 bytes when serialized" } }
    }
}
