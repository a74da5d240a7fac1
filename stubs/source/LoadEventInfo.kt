// Stand-in for a media library's load event description.
package source

import loader.ChunkLoadable

class LoadEventInfo(
    @JvmField val loadTaskId: Long,
    @JvmField val dataSpec: ChunkLoadable.Spec?,
    @JvmField val responseHeaders: Map<String, List<String>>,
    @JvmField val elapsedRealtimeMs: Long,
    @JvmField val loadDurationMs: Long
) {
    constructor(loadTaskId: Long, dataSpec: ChunkLoadable.Spec, elapsedRealtimeMs: Long) : this(loadTaskId, dataSpec, emptyMap(), elapsedRealtimeMs, 0)
    constructor(responseHeaders: Map<String, List<String>>, loadDurationMs: Long) : this(-1, null, responseHeaders, -9223372036854775807L, loadDurationMs)
}
