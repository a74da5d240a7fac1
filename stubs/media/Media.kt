// Stand-in for a media library's byte reader, assertions and date-time helpers.
package media

import parser.ParserException
import subtitle.ParsedSegment
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Reads big-endian values from [data] up to [limit]. */
class WebvttBoxReader {
    @JvmField var data = ByteArray(0)
    @JvmField var position = 0
    private var limit = 0
    fun reset(data: ByteArray, limit: Int) { this.data = data; this.limit = limit; position = 0 }
    /**
     * Unlike media3's ParsableByteArray, which rejects a position outside 0..limit, neither this
     * nor skipBytes checks bounds.
     */
    fun setPosition(position: Int) { this.position = position }
    fun bytesLeft() = limit - position
    fun skipBytes(count: Int) { position += count }
    fun readInt(): Int {
        var v = 0
        repeat(4) { v = v shl 8 or (data[position++].toInt() and 0xFF) }
        return v
    }
}

object MediaUtils {
    @JvmStatic fun checkArgument(condition: Boolean, message: String) = require(condition) { message }
    @JvmStatic fun logWarning(tag: String, message: String) = java.util.logging.Logger.getLogger(tag).warning(message)
}

object ByteUtils {
    /** Parses an xs:dateTime to epoch ms; no zone means UTC. */
    @JvmStatic fun parseDateTime(value: String?): Long = try {
        when (val t = DateTimeFormatter.ISO_DATE_TIME.parseBest(value!!.trim(), OffsetDateTime::from, LocalDateTime::from)) {
            is OffsetDateTime -> t.toInstant().toEpochMilli()
            else -> (t as LocalDateTime).toInstant(ZoneOffset.UTC).toEpochMilli()
        }
    } catch (e: RuntimeException) {
        throw ParserException("Invalid date/time format: $value")
    }
}

fun interface SegmentConsumer {
    fun accept(segment: ParsedSegment)
}
