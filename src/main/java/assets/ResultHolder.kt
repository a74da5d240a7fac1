package assets

/** Lookups in an asset store by URL. */
class ResultHolder(private val assets: Map<String, CachedAsset>) {
    fun get(url: String): CachedAsset? = assets[url]
}
