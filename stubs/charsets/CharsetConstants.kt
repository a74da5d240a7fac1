// Stand-in for the library's charset constants.
package charsets

import java.nio.charset.Charset

object CharsetConstants {
    @JvmField val UTF_8: Charset = Charsets.UTF_8
}
