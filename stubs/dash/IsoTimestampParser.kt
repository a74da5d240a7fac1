// Stand-in for a media library's ISO 8601 timestamp parser.
package dash

import parser.Parser
import parser.ParserException
import java.io.InputStream
import java.time.OffsetDateTime

/** Reads an ISO 8601 timestamp with a zone offset from the first line, as epoch ms. */
class IsoTimestampParser : Parser<Long> {
    override fun parse(uri: String, input: InputStream): Long {
        val line = input.bufferedReader().readLine()
        return try {
            OffsetDateTime.parse(line?.trim() ?: "").toInstant().toEpochMilli()
        } catch (e: RuntimeException) {
            throw ParserException("Invalid ISO 8601 timestamp: $line")
        }
    }
}
