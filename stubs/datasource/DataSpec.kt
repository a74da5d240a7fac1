// Stand-in for media data-source request specs and their builder.
package datasource

import android.net.Uri

/**
 * Unlike ExoPlayer's DataSpec, carries no HTTP body or custom data.
 */
class DataSpec(
    @JvmField val uri: Uri,
    @JvmField val httpMethod: Int,
    @JvmField val httpRequestHeaders: Map<out Any?, Any?>,
    @JvmField val position: Long,
    @JvmField val length: Long,
    @JvmField val key: String?,
    @JvmField val flags: Int,
)

class DataSpecBuilder {
    @JvmField var uri: Uri? = null
    @JvmField var httpMethod = 1
    @JvmField var httpRequestHeaders: Map<out Any?, Any?> = emptyMap<Any, Any>()
    @JvmField var position = 0L
    @JvmField var length = -1L
    @JvmField var key: String? = null
    @JvmField var flags = 0

    fun build() = DataSpec(checkNotNull(uri) { "The uri must be set." }, httpMethod, httpRequestHeaders, position, length, key, flags)
}
