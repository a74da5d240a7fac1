// Stand-in for the legacy player's assertions and URI helpers.
package legacyutil

import mediautil.MediaUtil

object LegacyAssertions {
    @JvmStatic
    fun resolveToUri(baseUrl: String, referenceUri: String) = MediaUtil.resolveToUri(baseUrl, referenceUri)

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw IllegalStateException(message)
}
