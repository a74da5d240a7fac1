// Stand-in for the media3 copy's sample-size reader.
package qj

interface a_2 {
    fun getFixedSampleSize(): Int
    fun getSampleCount(): Int
    fun readNextSampleSize(): Int
}
