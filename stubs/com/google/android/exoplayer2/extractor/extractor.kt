// Stand-in for ExoPlayer's extractor seeker and FLAC metadata.
package com.google.android.exoplayer2.extractor

class BinarySearchSeeker {
    fun interface SeekTimestampConverter {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}

class FlacStreamMetadata(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long) {
    fun getSampleNumber(timeUs: Long) = (timeUs * sampleRate / 1000000L).coerceIn(0L, totalSamples - 1)
}
