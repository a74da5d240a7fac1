// Stand-in for the media3 copy's ParsableByteArray: big-endian reads at a position.
package yh

class m_2(@JvmField val a: ByteArray) {
    @JvmField var b = 0
    fun G(position: Int) { b = position }
    fun y(): Int = java.nio.ByteBuffer.wrap(a).getInt(b).also { b += 4 }
}
