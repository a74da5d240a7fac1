package config

import assets.CachedAsset

/** [storage]: the asset cache, cached assets by URL. */
class CacheConfig(val storage: Map<String, CachedAsset>)
