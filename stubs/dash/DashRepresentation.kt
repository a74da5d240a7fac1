// Stand-in for DASH manifest representation, base URL and ranged URI.
package dash

class BaseUrl(@JvmField val url: String)

class RangedUri(@JvmField val referenceUri: String, @JvmField val start: Long, @JvmField val length: Long)

open class Representation(@JvmField val baseUrls: List<BaseUrl>, private val cacheKey: String?) {
    fun getCacheKey() = cacheKey
}
