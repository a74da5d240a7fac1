// Stand-in for the legacy player's data source, request spec and builder.
package legacydatasource

import android.net.Uri

/**
 * Declares only close, while ExoPlayer's DataSource also has open, read and getUri.
 */
fun interface LegacyDataSource {
    fun close()
}

class LegacyDataSpec(
    @JvmField val uri: Uri?,
    @JvmField val httpMethod: Int,
    @JvmField val httpBody: ByteArray?,
    @JvmField val httpRequestHeaders: Map<out Any?, Any?>,
    @JvmField val position: Long,
    @JvmField val length: Long,
    @JvmField val key: String?,
    @JvmField val flags: Int,
)

class LegacyDataSpecBuilder {
    @JvmField var uri: Uri? = null
    @JvmField var httpMethod = 1
    @JvmField var httpRequestHeaders: Map<out Any?, Any?> = emptyMap<Any, Any>()
    @JvmField var position = 0L
    @JvmField var length = -1L
    @JvmField var key: String? = null
    @JvmField var flags = 0
}
