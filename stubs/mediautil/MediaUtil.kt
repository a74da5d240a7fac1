// Stand-in for media3's URI and argument utilities.
package mediautil

import android.net.Uri
import java.net.URI

object MediaUtil {
    /**
     * java.net.URI throws on unescaped spaces, which media3's UriUtil accepts.
     */
    @JvmStatic
    fun resolveToUri(baseUrl: String, referenceUri: String): Uri = Uri.parse(if (referenceUri.isEmpty()) baseUrl else URI(baseUrl).resolve(referenceUri).toString())

    @JvmStatic
    fun checkArgument(expression: Boolean) = require(expression)
}
