// Stand-in for the legacy player's DASH representation, base URL and ranged URI.
package legacydash

class LegacyBaseUrl(@JvmField val url: String)

class LegacyRangedUri(@JvmField val referenceUri: String, @JvmField val start: Long, @JvmField val length: Long)

open class LegacyRepresentation(@JvmField val baseUrls: List<LegacyBaseUrl>, private val cacheKey: String?) {
    fun getCacheKey() = cacheKey
}
