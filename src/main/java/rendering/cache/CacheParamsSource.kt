package rendering.cache

/** Cache parameters for a rendering configuration. */
interface CacheParamsSource {
    suspend fun getCacheParams(renderingConfig: Any?): Any?
}
