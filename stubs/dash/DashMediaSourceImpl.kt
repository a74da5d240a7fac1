// Stand-in for a media library's DASH media source: the fields the manifest callbacks use, and a record of what it is asked to do.
package dash

import loader.ChunkLoadable
import loader.LoadErrorPolicy
import manifest.DashManifest
import parser.Parser
import source.LoadEventInfo
import java.io.IOException

/**
 * Unlike ExoPlayer's DashMediaSource, no method here does work: each appends its name and
 * arguments to calls.
 */
class DashMediaSourceImpl {
    /** Each request: its name, then its arguments. */
    @JvmField val calls = ArrayList<List<Any?>>()
    private fun record(vararg a: Any?) { calls.add(a.toList()) }
    @JvmField var manifest = DashManifest(emptyList()) // none loaded yet: no periods
    @JvmField var manifestUri: String? = null
    @JvmField val manifestUriLock = Any()
    @JvmField var manifestLoadPending = false
    @JvmField var manifestLoadStartTimestampMs = -9223372036854775807L
    @JvmField var manifestLoadEndTimestampMs = -9223372036854775807L
    @JvmField var elapsedRealtimeOffsetMs = -9223372036854775807L
    @JvmField var expiredManifestPublishTimeUs = -9223372036854775807L
    @JvmField var staleManifestReloadAttempt = 0
    @JvmField var firstPeriodId = 0
    @JvmField var manifestFatalError: IOException? = null
    @JvmField var loadErrorPolicy = LoadErrorPolicy(3)
    @JvmField val refreshManifestRunnable = Runnable { record("refreshManifest") }
    @JvmField val handler = Handler()
    @JvmField val eventDispatcher = EventDispatcher()

    fun processManifest(scanForUtcTiming: Boolean) = record("processManifest", scanForUtcTiming)
    fun onUtcTimestampResolutionError(error: IOException) = record("utcError", error)
    fun resolveUtcTimingElementHttp(timing: DashManifest.UtcTimingElement, parser: Parser<Long>) = record("utcHttp", timing, parser)
    fun loadNtpTimeOffset() = record("ntp")
    fun onManifestLoadCanceled(loadable: ChunkLoadable, elapsedRealtimeMs: Long, loadDurationMs: Long) =
        record("canceled", loadable, elapsedRealtimeMs, loadDurationMs)

    inner class Handler {
        // Records the runnable and delay, where Android's Handler would schedule the runnable.
        fun postDelayed(runnable: Runnable, delayMs: Long) = record("postDelayed", runnable, delayMs)
    }

    inner class EventDispatcher {
        /**
         * Keeps only info and retry count; ExoPlayer passes on all arguments.
         */
        fun loadStarted(info: LoadEventInfo, dataType: Int, trackType: Int, format: Any?, reason: Int, data: Any?, startUs: Long, endUs: Long, retryCount: Int) =
            record("loadStarted", info, retryCount)
        fun loadError(info: LoadEventInfo, dataType: Int, error: IOException, fatal: Boolean) = record("loadError", info, error, fatal)
        fun loadCompleted(info: LoadEventInfo, dataType: Int, trackType: Int, format: Any?, reason: Int, data: Any?, startUs: Long, endUs: Long) =
            record("loadCompleted", info)
    }
}
