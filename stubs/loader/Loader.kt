// Stand-in for a media library's loader types.
package loader

import retry.RetryBackoff
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

interface Loadable

interface LoaderCallback {
    fun onChunkLoadStarted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int)
    fun onLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): RetryBackoff
    fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)
    fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long)
}

/** A load of [dataSpec] through [dataSource], parsed into [result]. */
class ChunkLoadable(@JvmField val dataSpec: Spec, @JvmField val type: Int, @JvmField val dataSource: Source, @JvmField var result: Any?) : Loadable {
    @JvmField val loadTaskId = nextId.getAndIncrement()
    class Spec(@JvmField val uri: String)
    class Source(@JvmField val lastOpenedUri: String?, @JvmField val responseHeaders: Map<String, List<String>>)
    private companion object { val nextId = AtomicLong() }
}

class HttpLoadException(message: String?) : IOException(message)

object LoadErrorAction {
    @JvmField val DONT_RETRY_FATAL = RetryBackoff(3, -9223372036854775807L, 0)
}

class LoadErrorPolicy(@JvmField var minimumLoadableRetryCount: Int) {
    /**
     * dataType is ignored; ExoPlayer's default policy, when no count was set, picks one by data
     * type.
     */
    fun getMinimumLoadableRetryCount(dataType: Int) = minimumLoadableRetryCount
}
