// Stand-in for media3's ParsableByteArray: big-endian reads at a position.
package x3

class r_2(@JvmField val a: ByteArray) {
    @JvmField var b = 0
    fun F(position: Int) { b = position }
    fun x(): Int = java.nio.ByteBuffer.wrap(a).getInt(b).also { b += 4 }
}
