// Stand-in for media3's URI and argument utilities.
package mediautil

import android.net.Uri
import java.net.URI

object MediaUtil {
    @JvmStatic
    fun resolveToUri(baseUrl: String, referenceUri: String): Uri = Uri.parse(URI(baseUrl).resolve(referenceUri).toString())

    @JvmStatic
    fun checkArgument(expression: Boolean) = require(expression)
}
