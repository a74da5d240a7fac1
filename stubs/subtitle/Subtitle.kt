// Stand-in for a media library's subtitle parser types.
package subtitle

import media.SegmentConsumer
import vtt.WebvttCue

interface SegmentParser {
    fun parseWebvttSegment(segmentData: ByteArray, offset: Int, size: Int, outputOptions: SegmentOutput, callback: SegmentConsumer)
}

class SegmentOutput

class ParsedSegment(@JvmField val cues: List<WebvttCue>, @JvmField val startTimeUs: Long, @JvmField val durationUs: Long)
