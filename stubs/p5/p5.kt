// Stand-in for media3's mp4 box parsing: a leaf box and the sample-size reader.
package p5

/** A leaf box holding its [d] bytes. */
class b_2(@JvmField val d: x3.r_2)

interface e_2 {
    fun getFixedSampleSize(): Int
    fun getSampleCount(): Int
    fun readNextSampleSize(): Int
}
