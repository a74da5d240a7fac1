// Stand-in for a media library's parser types.
package parser

import java.io.IOException
import java.io.InputStream

class ParserException(message: String?) : IOException(message)

/** Turns a loaded response into a value. */
interface Parser<T> {
    fun parse(uri: String, input: InputStream): T
}
