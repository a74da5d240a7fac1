/*
 * Adapts one stored target object to a wide set of callback, parser and provider interfaces. Each
 * override casts the single field b to the type it needs, so an instance only works for the
 * methods that match the object it was built around. A call on any other method fails with a
 * ClassCastException, or a null-pointer failure where b is null. The handlers cover several areas:
 * slide and fade transforms for showing and hiding views, cue parsing from MP4-boxed WebVTT
 * segments, mediation config lookups, bitmap delivery for image requests, and DASH manifest load
 * callbacks with retry, stale-manifest and UTC-timing handling. The rest forward MRAID ad-view
 * events and ad show events, and cache ad responses by price.
 */
package com.smaato.sdk.core.remoteconfig.global

import adtypes.AdError
import adtypes.LoadMode
import android.graphics.Bitmap
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import androidx.fragment.app.y_2
import androidx.work.impl.WorkDatabase
import animation.TransitionMappings
import animation.ViewAnimationCallback
import animation.ViewTransform
import appbar.ToolbarActionBar
import appset.AppSetIdHandler
import bidding.BidError
import bitmap.BitmapUtils
import app.callbacks.CallbackDispatcher
import com.appodeal.ads.ShowError
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import container.CloseableContainer
import cue.CueInfoBuilder
import dash.DashMediaSourceImpl
import dash.IsoTimestampParser
import datasource.CleartextNotPermittedException
import datasource.DataSourceException
import enums.EnumOrdinals
import functions.FunctionInput
import functions.FunctionListener
import graphics.ShaderProvider
import holders.ResultHolder
import image.ImageLoadRequest
import image.ImageLoadTask
import io.bidmachine.AdResponse
import io.bidmachine.AdsFormat
import io.bidmachine.NetworkConfig
import io.bidmachine.NetworkConfigParams
import io.bidmachine.i2_2
import io.bidmachine.p_2
import io.bidmachine.q_2
import io.ktor.utils.io.s0_2
import io.sentry.IConnectionStatusProvider
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.transport.ITransportGate
import listeners.SubtitleListener
import loader.ChunkLoadable
import loader.HttpLoadException
import loader.LoadErrorAction
import loader.Loadable
import loader.LoaderCallback
import loading.ManifestLoader
import logging.Logger
import manifest.DashManifest
import media.ByteUtils
import media.MediaUtils
import media.SegmentConsumer
import media.WebvttBoxReader
import menu.ActionMenu
import menu.ActionMenuCallback
import mraid.MraidAdSession
import mraid.MraidAdView
import mraid.MraidCallbacks
import mraid.MraidExpandParams
import mraid.MraidLogMessage
import mraid.MraidLogger
import mraid.MraidRenderState
import mraid.MraidViewUtils
import parser.ParserException
import pool.IdlePool
import requests.RequestHolder
import results.NoOpResult
import results.StubResult
import retry.RetryBackoff
import source.LoadEventInfo
import subtitle.ParsedSegment
import subtitle.SegmentOutput
import subtitle.SegmentParser
import tasks.TaskRunner
import trigger.EventTriggerConfig
import trigger.EventTriggerRegistry
import trigger.ViewEventType
import trigger.ViewProperties
import trigger.ViewSide
import upstream.ErrorThrower
import views.ViewUtils
import vtt.WebvttCue
import vtt.WebvttCueBuilder
import webvtt.WebvttCueParser
import widget.ToolbarCallback
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.EnumMap
import java.util.concurrent.TimeUnit

/**
 * Holds no state besides b, and never replaces b after construction, so each instance stays bound
 * to one target for its lifetime.
 */
class e_2 :
    ViewAnimationCallback,
    SegmentParser,
    com.appodeal.ads.adapters.iab.unified.a_2,
    IUnityAdsShowListener,
    OnSuccessListener<Any?>,
    AdShowListener,
    SubtitleListener,
    ToolbarCallback,
    ActionMenuCallback,
    MraidCallbacks,
    LoaderCallback,
    FunctionListener,
    ErrorThrower,
    ShaderProvider,
    i2_2,
    NetworkConfigParams,
    ITransportGate {

    /**
     * The object every override casts to its expected type; the constructor used decides which
     * overrides are usable.
     */
    @JvmField
    var b: Any? = null

    constructor(target: Any?) {
        b = target
    }

    constructor(workDatabase: WorkDatabase) {
        b = workDatabase
    }

    /**
     * Builds a fresh backing object chosen by a selector number; selectors other than the five
     * listed fall through to an IdlePool.
     */
    constructor(type: Int) {
        b = when (type) {
            5 -> WebvttBoxReader()
            // Matches lowercase dotted identifiers of two or more segments, so "a.b1" matches
            // while "a" and "A.b" do not.
            12 -> Regex("^[a-z][a-z0-9]*(\\.[a-z][a-z0-9]*)+$")
            23 -> Any()
            // Uses insertion order (accessOrder false) and a load factor of 1.0, so with capacity
            // 5 it does not rehash until it holds more than 5 entries.
            24 -> LinkedHashMap<Any?, Any?>(5, 1.0f, false)
            29 -> Handler(Looper.getMainLooper())
            else -> IdlePool(TaskRunner.INSTANCE, TimeUnit.MINUTES)
        }
    }

    /**
     * Leaves b null, so only overrides that accept a null target can run on an instance built this
     * way.
     */
    constructor()

    /**
     * Ignores the flag and returns b as the shader, or null when b is null.
     */
    override fun getShader(flag: Boolean): Shader? = b as Shader?

    override fun computeEventTransform(view: View, eventType: ViewEventType): ViewTransform {
        // Show resolves to a fixed transform of alpha 1 with zero translation. Hide is computed
        // from the registered trigger, and any other event type throws.
        return when (eventType) {
            ViewEventType.Show -> ViewTransform(1.0f, 0.0f, 0.0f)
            ViewEventType.Hide -> {
                // With no trigger for Hide, effect 0 and a null direction reach E, which returns
                // the view's own transform. A trigger with no direction is treated as Left before
                // being flipped to its opposite side.
                val eventTrigger = (b as EventTriggerRegistry).triggers[eventType] as EventTriggerConfig?
                E(
                    view,
                    eventTrigger?.effect ?: 0,
                    eventTrigger?.let { (it.direction ?: ViewSide.Left).opposite() }
                )
            }
            else -> throw y_2(0)
        }
    }

    /**
     * Mirrors computeEventTransform with the cases swapped. Show uses the trigger's own direction,
     * not its opposite, and Hide keeps the view's current transform.
     */
    override fun computeTouchTransform(view: View, eventType: ViewEventType): ViewTransform {
        return when (eventType) {
            ViewEventType.Show -> {
                val eventTrigger = (b as EventTriggerRegistry).triggers[eventType] as EventTriggerConfig?
                E(
                    view,
                    eventTrigger?.effect ?: 0,
                    eventTrigger?.let { it.direction ?: ViewSide.Left }
                )
            }
            ViewEventType.Hide -> ViewTransform(view)
            else -> throw y_2(0)
        }
    }

    /**
     * Fills one ParsedSegment from the boxes in segmentData[offset, offset+size) and passes it to
     * callback. Each matching top-level box yields one cue, and other boxes are skipped.
     */
    override fun parseWebvttSegment(
        segmentData: ByteArray,
        offset: Int,
        size: Int,
        outputOptions: SegmentOutput,
        callback: SegmentConsumer
    ) {
        val reader = b as WebvttBoxReader
        // Limits reads to offset+size before seeking to offset, so bytesLeft counts only this
        // segment's bytes.
        reader.reset(segmentData, offset + size)
        reader.setPosition(offset)
        val cues = ArrayList<WebvttCue>()
        // Each box starts with an 8-byte header of size then type, and the size includes those 8
        // bytes.
        while (reader.bytesLeft() > 0) {
            MediaUtils.checkArgument(reader.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val atomSize = reader.readInt()
            // Only boxes of this type produce a cue; the two child types checked below carry the
            // cue settings and the cue text.
            if (reader.readInt() == 1987343459) {
                // Children fill the box after its header; for example, a 40-byte box leaves 32
                // bytes, and a 20-byte child inside it leaves 12 bytes for the next child.
                var remainingChildSize = atomSize - 8
                var cueText: CharSequence? = null
                var cueBuilder: WebvttCueBuilder? = null
                while (remainingChildSize > 0) {
                    MediaUtils.checkArgument(remainingChildSize >= 8, "Incomplete vtt cue box header found.")
                    val innerAtomSize = reader.readInt()
                    val innerAtomType = reader.readInt()
                    remainingChildSize -= 8
                    // A child's payload is its declared size minus its own 8-byte header.
                    val payloadLength = innerAtomSize - 8
                    // The payload is decoded as UTF-8 straight from the reader's backing array at
                    // the current position, before skipBytes moves past it.
                    val innerAtom = String(reader.data, reader.position, payloadLength, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remainingChildSize -= payloadLength
                    // A settings child replaces any builder from an earlier settings child in the
                    // same box, so the last one wins.
                    if (innerAtomType == 1937011815) {
                        val cueInfo = CueInfoBuilder()
                        WebvttCueParser.parseCueSettings(innerAtom, cueInfo)
                        cueBuilder = cueInfo.toCueBuilder()
                        continue
                    }
                    if (innerAtomType == 1885436268) {
                        // Trims leading and trailing characters at or below a space, then parses
                        // the text with no extra style blocks.
                        cueText = WebvttCueParser.parseCueText(null, innerAtom.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A box with no text child still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = ""
                }
                val resolvedCue: WebvttCue
                if (cueBuilder != null) {
                    cueBuilder.text = cueText
                    resolvedCue = cueBuilder.build()
                } else {
                    // With no settings child, the cue is built from a default CueInfoBuilder
                    // holding only the text.
                    val cueInfo = CueInfoBuilder()
                    cueInfo.text = cueText
                    resolvedCue = cueInfo.toCueBuilder().build()
                }
                cues.add(resolvedCue)
                continue
            }
            // Skips the payload of a non-matching box; its 8-byte header has already been read.
            reader.skipBytes(atomSize - 8)
        }
        // Both segment times are set to the same sentinel that the manifest code below compares
        // against to detect an unset time.
        callback.accept(ParsedSegment(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Copies the stored descriptor with error put in its second slot and the other six fields
     * unchanged. It then posts the copy as message 1 to the handler of the dispatcher's target.
     */
    override fun a(error: String, dispatcher: CallbackDispatcher) {
        val params = b as com.appodeal.ads.adapters.iab.vast.unified.c_2
        val descriptor = com.appodeal.ads.adapters.iab.vast.unified.c_2(
            params.b,
            error,
            params.d,
            params.e,
            params.g,
            params.f,
            params.h
        )
        // Sending through the handler delivers the descriptor on that handler's looper thread
        // rather than on the calling thread.
        val handler = (dispatcher.target as com.appodeal.ads.adapters.iab.unified.k_2).f
        handler.sendMessage(handler.obtainMessage(1, descriptor))
    }

    fun G(holder: ResultHolder): NoOpResult = NoOpResult.INSTANCE

    /* -- Configs: NetworkConfig -- */

    override fun obtainNetworkMediationConfigs(vararg formats: AdsFormat): EnumMap<AdsFormat, List<Map<String, String>>>? {
        // Stays null when no formats are given; the EnumMap is only created once H has found at
        // least one config.
        var result: EnumMap<AdsFormat, List<Map<String, String>>>? = null
        if (formats.isNotEmpty()) {
            val formatKeys = ArrayList<String>()
            for (format in formats) {
                formatKeys.add(format.remoteName)
            }
            // H returns null when no key has a usable config, and that null is returned unchanged
            // rather than as an empty map.
            val configs = H(formatKeys) ?: return null
            result = EnumMap(AdsFormat::class.java)
            for ((key, value) in configs) {
                // Keys that no longer map back to an AdsFormat are dropped from the result.
                val format = AdsFormat.byRemoteName(key) ?: continue
                result[format] = value
            }
        }
        return result
    }

    /**
     * Same lookup as the AdsFormat overload, but keyed by the raw remote names; an empty argument
     * list gives null.
     */
    override fun obtainNetworkMediationConfigs(vararg formatKeys: String): Map<String, List<Map<String, String>>>? {
        if (formatKeys.isNotEmpty()) {
            return H(formatKeys.toList())
        }
        return null
    }

    /**
     * The lookup, remove and copy below all act on the target's networkParams; obtainNetworkParams
     * returns a new HashMap, so changes to it do not reach the target.
     */
    override fun getFromNetworkParams(key: String): String? =
        (b as NetworkConfig).networkParams[key] as String?

    override fun removeFromNetworkParams(key: String): String? =
        (b as NetworkConfig).networkParams.remove(key) as String?

    override fun obtainNetworkParams() = HashMap((b as NetworkConfig).networkParams)

    /**
     * Collects, for each key, the configs that prepareTypedMediationConfig turns into non-null
     * maps. Keys with none are left out, and null is returned if no key has any.
     */
    fun H(formatKeys: List<String>): HashMap<String, List<Map<String, String>>>? {
        var result: HashMap<String, List<Map<String, String>>>? = null
        for (key in formatKeys) {
            val config = b as NetworkConfig
            val configValue = config.typedMediationConfigs[key] as List<*>?
            var mediationConfigs: ArrayList<Map<String, String>>? = null
            // For example, if keys are ["banner", "video"], banner has two entries of which one
            // prepares to null, and video is absent, the result is {banner=[one map]}.
            if (configValue != null) {
                for (i in configValue.indices) {
                    val typedMediationConfig = configValue[i] as Map<*, *>?
                    val mediationConfig = typedMediationConfig?.let {
                        config.prepareTypedMediationConfig(it)
                    }
                    // Lists are created lazily, so a key never maps to an empty list.
                    if (mediationConfig != null) {
                        if (mediationConfigs == null) {
                            mediationConfigs = ArrayList()
                        }
                        mediationConfigs.add(mediationConfig)
                    }
                }
            }
            // A duplicate key in formatKeys is processed again and overwrites its earlier entry
            // with an equal list.
            if (mediationConfigs != null) {
                if (result == null) {
                    result = HashMap()
                }
                result[key] = mediationConfigs
            }
        }
        return result
    }

    /* -- Image loading -- */

    override fun notifyFinished() {
        // Reports the collected results unless the request was canceled.
        val request = b as ImageLoadRequest
        if (!request.canceled.get()) {
            request.onComplete.invoke(request.results)
        }
    }

    /**
     * Scales the decoded bitmap if required and hands it to one ImageLoadTask per target. Any
     * bitmap that will not be delivered is released.
     */
    override fun processBitmap(bitmap: Bitmap) {
        val request = b as ImageLoadRequest
        // A canceled request releases the incoming bitmap at once and creates no tasks.
        if (request.canceled.get()) {
            BitmapUtils.release(bitmap)
        } else {
            val downscaleFactor = request.downscaleFactor
            val outBitmap: Bitmap
            // Only factors above 1 shrink the image; for example, 1000x600 with factor 2.5 becomes
            // 400x240. Factors of 1 or below keep the original.
            if (downscaleFactor > 1.0) {
                var scaled: Bitmap? = null
                try {
                    // Any failure while scaling is caught, and the unscaled bitmap is used
                    // instead.
                    scaled = Bitmap.createScaledBitmap(
                        bitmap,
                        (bitmap.width / downscaleFactor).toInt(),
                        (bitmap.height / downscaleFactor).toInt(),
                        true
                    )
                } catch (e: Throwable) {
                    // scaling failed, the original bitmap is used instead
                }
                // Falls back to the original bitmap when scaling threw.
                outBitmap = scaled ?: bitmap
            } else {
                outBitmap = bitmap
            }
            // Once a scaled copy exists, the original is released because only the copy is handed
            // on.
            if (outBitmap != bitmap) {
                BitmapUtils.release(bitmap)
            }
            val canceled = request.canceled
            // Cancellation is checked again because it can happen while scaling runs; in that case
            // the bitmap about to be delivered is released.
            if (canceled.get()) {
                BitmapUtils.release(outBitmap)
            } else {
                val imageTasks = request.targets.map { target ->
                    ImageLoadTask(target, outBitmap, androidx.compose.ui.platform.a_2(request, 1))
                }
                // All tasks are added to pendingTasks before any is submitted.
                val pendingTasks = request.pendingTasks
                pendingTasks.addAll(imageTasks)

                for (imageTask in imageTasks) {
                    // A task the executor rejects is taken out of the pending set, since it will
                    // never run.
                    if (!request.executor.submit(imageTask)) {
                        pendingTasks.remove(imageTask)
                        // If that rejection emptied the pending set and the request is not
                        // canceled, no remaining task is left to finish the request, so completion
                        // is reported here.
                        if (!pendingTasks.isEmpty() || canceled.get()) {
                            continue
                        }
                        request.onComplete.invoke(request.results)
                    }
                }
            }
        }
    }

    /* -- DASH manifest loading -- */

    override fun onChunkLoadStarted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
        // Reports a load start to the source's event dispatcher, using the chunk's type and unset
        // media times.
        val chunk = loadable as ChunkLoadable
        val source = b as DashMediaSourceImpl
        // The first attempt records the task id, data spec and start time; retries record the
        // response headers and load duration instead.
        val loadEventInfo = if (retryCount == 0) {
            LoadEventInfo(chunk.loadTaskId, chunk.dataSpec, elapsedRealtimeMs)
        } else {
            LoadEventInfo(chunk.dataSource.responseHeaders, loadDurationMs)
        }
        source.eventDispatcher.loadStarted(
            loadEventInfo,
            chunk.type,
            -1,
            null,
            0,
            null,
            -9223372036854775807L,
            -9223372036854775807L,
            retryCount
        )
    }

    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): RetryBackoff {
        // Decides whether a failed manifest load is retried and after what delay, and reports the
        // error as fatal when no retry is chosen.
        val chunk = loadable as ChunkLoadable
        val source = b as DashMediaSourceImpl
        val loadEventInfo = LoadEventInfo(chunk.dataSource.responseHeaders, loadDurationMs)
        // Starts at the sentinel meaning no retry; only the branch below can replace it with a
        // real delay.
        var retryDelayMs = -9223372036854775807L
        // Parser, file-not-found, cleartext-not-permitted and HTTP load errors are never retried.
        if (error !is ParserException &&
            error !is FileNotFoundException &&
            error !is CleartextNotPermittedException &&
            error !is HttpLoadException
        ) {
            // no retry when any cause reports reason 2008
            var cause: Throwable? = error
            // Walks the cause chain; the loop ends early on a matching DataSourceException,
            // leaving cause non-null.
            while (cause != null) {
                if (cause is DataSourceException && cause.reason == 2008) {
                    break
                }
                cause = cause.cause
            }
            // A null cause means the whole chain was walked without a match, so a retry is
            // allowed.
            if (cause == null) {
                // The delay grows by one second per earlier error and caps at 5 seconds:
                // errorCount 1 gives 0 ms, 3 gives 2000 ms, and 7 gives 6000, capped to 5000.
                retryDelayMs = minOf((errorCount - 1) * 1000L, 5000L)
            }
        }

        // Retries are returned as a RetryBackoff carrying the delay; the no-retry sentinel maps to
        // DONT_RETRY_FATAL.
        val loadErrorAction = if (retryDelayMs == -9223372036854775807L) {
            LoadErrorAction.DONT_RETRY_FATAL
        } else {
            RetryBackoff(0, retryDelayMs, 0.toByte())
        }
        // The error is flagged fatal exactly when the chosen action is not a retry.
        val isFatalLoadError = !loadErrorAction.isRetry()
        source.eventDispatcher.loadError(loadEventInfo, chunk.type, error, isFatalLoadError)
        return loadErrorAction
    }

    /**
     * Passes cancellation to the source, along with the chunk and its timings.
     */
    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val chunk = loadable as ChunkLoadable
        (b as DashMediaSourceImpl).onManifestLoadCanceled(chunk, elapsedRealtimeMs, loadDurationMs)
    }

    /**
     * Reports completion, then merges the new manifest into the source, updates the manifest URI
     * and resolves the clock offset before the manifest is processed.
     */
    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val chunk = loadable as ChunkLoadable
        val source = b as DashMediaSourceImpl
        val loadEventInfo = LoadEventInfo(chunk.dataSource.responseHeaders, loadDurationMs)
        source.eventDispatcher.loadCompleted(
            loadEventInfo,
            chunk.type,
            -1,
            null,
            0,
            null,
            -9223372036854775807L,
            -9223372036854775807L
        )
        // The loaded manifest replaces the old one only after the stale checks below pass.
        val newManifest = chunk.result as DashManifest

        val oldManifest = source.manifest
        // With no previous manifest there are no old periods, so newPeriodIndex stays 0.
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
        val newFirstPeriodStartTimeMs = newManifest.getPeriod(0).startMs
        var newPeriodIndex = 0

        // Counts old periods that start before the new first period; for example, old starts of 0,
        // 10000 and 20000 with a new first start of 20000 give index 2.
        while (newPeriodIndex < oldPeriodCount &&
            source.manifest.getPeriod(newPeriodIndex).startMs < newFirstPeriodStartTimeMs
        ) {
            newPeriodIndex++
        }

        run onStaleManifest@{
            if (newManifest.dynamic) {
                // If more old periods remain after the shift than the new manifest has, the
                // manifest is treated as out of sync.
                if (oldPeriodCount - newPeriodIndex > newManifest.periods.size) {
                    MediaUtils.logWarning("DashMediaSource", "Loaded out of sync manifest")
                } else {
                    val expiredManifestPublishTimeUs = source.expiredManifestPublishTimeUs
                    // A dynamic manifest is accepted when no expiry time is set, or when its
                    // publish time, scaled by 1000, is later than the expired publish time.
                    if (expiredManifestPublishTimeUs == -9223372036854775807L ||
                        newManifest.publishTimeMs * 1000L > expiredManifestPublishTimeUs
                    ) {
                        // An accepted manifest resets the stale reload counter and jumps past the
                        // stale handling.
                        source.staleManifestReloadAttempt = 0
                        return@onStaleManifest
                    }
                    MediaUtils.logWarning(
                        "DashMediaSource",
                        "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + source.expiredManifestPublishTimeUs
                    )
                }

                // The counter is compared before it is incremented. With a minimum retry count of
                // 3, attempts 0, 1 and 2 reschedule a refresh, and the fourth stale load sets the
                // fatal error.
                if (source.staleManifestReloadAttempt++ < source.loadErrorPolicy.getMinimumLoadableRetryCount(chunk.type)) {
                    // The delay uses the pre-increment count: 0 ms for the first reload, then 1000
                    // ms, and it caps at 5000 ms.
                    val delay = minOf((source.staleManifestReloadAttempt - 1) * 1000L, 5000L)
                    source.handler.postDelayed(source.refreshManifestRunnable, delay)
                    return
                }
                // Once reloads run out, the fatal error is stored on the source and the stale
                // manifest is discarded.
                source.manifestFatalError = s0_2()
                return
            }
        }

        // From here on the new manifest is accepted.
        source.manifest = newManifest
        // A static manifest clears the pending-load flag; a dynamic one leaves it unchanged.
        source.manifestLoadPending = newManifest.dynamic and source.manifestLoadPending
        // The start timestamp is derived as completion time minus load duration.
        source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        source.manifestLoadEndTimestampMs = elapsedRealtimeMs
        // Advances period ids by the number of old periods that dropped off the front.
        source.firstPeriodId += newPeriodIndex
        // The URI is compared by reference under the lock, so a URI swapped in by another thread
        // during the load is not overwritten. When it is still the same object, the manifest's
        // location is used, or else the last opened URI.
        synchronized(source.manifestUriLock) {
            if (chunk.dataSpec.uri === source.manifestUri) {
                val location = source.manifest.location
                source.manifestUri = location ?: chunk.dataSource.lastOpenedUri
            }
        }
        val manifest = source.manifest
        // Static manifests, or dynamic ones with a known clock offset, are processed at once;
        // otherwise the offset is resolved first.
        if (!manifest.dynamic || source.elapsedRealtimeOffsetMs != -9223372036854775807L) {
            source.processManifest(true)
            return
        }
        // Each supported scheme has a 2014 and a 2012 form handled alike; an unknown scheme is
        // reported as a resolution error.
        val utcTimingElement = manifest.utcTiming
        if (utcTimingElement != null) {
            when (utcTimingElement.scheme) {
                "urn:mpeg:dash:utc:direct:2014", "urn:mpeg:dash:utc:direct:2012" -> {
                    try {
                        // The offset is the parsed server time minus the load end timestamp; for
                        // example, 1,000,500 minus 500 gives 1,000,000 ms. A parse failure goes to
                        // the error callback instead of processing.
                        source.elapsedRealtimeOffsetMs =
                            ByteUtils.parseDateTime(utcTimingElement.value) - source.manifestLoadEndTimestampMs
                        source.processManifest(true)
                    } catch (e: ParserException) {
                        source.onUtcTimestampResolutionError(e)
                    }
                }
                "urn:mpeg:dash:utc:http-iso:2014", "urn:mpeg:dash:utc:http-iso:2012" -> {
                    // The two HTTP schemes differ only in the parser used on the fetched
                    // timestamp.
                    source.resolveUtcTimingElementHttp(utcTimingElement, IsoTimestampParser())
                }
                "urn:mpeg:dash:utc:http-xsdate:2014", "urn:mpeg:dash:utc:http-xsdate:2012" -> {
                    source.resolveUtcTimingElementHttp(
                        utcTimingElement,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g(6)
                    )
                }
                "urn:mpeg:dash:utc:ntp:2014", "urn:mpeg:dash:utc:ntp:2012" -> {
                    source.loadNtpTimeOffset()
                }
                else -> {
                    source.onUtcTimestampResolutionError(IOException("Unsupported UTC timing scheme"))
                }
            }
        } else {
            // With no timing element in the manifest, the offset is taken from an NTP lookup.
            source.loadNtpTimeOffset()
        }
    }

    /**
     * The loader's own error is thrown first; a stored fatal manifest error is thrown only if the
     * loader threw nothing.
     */
    override fun maybeThrowError() {
        val manifestLoader = b as ManifestLoader
        manifestLoader.loader.maybeThrowError()
        val fatalError = manifestLoader.fatalError
        if (fatalError != null) {
            throw fatalError
        }
    }

    /**
     * Treats the connection as available unless the provider reports a status outside the three
     * listed here.
     */
    override fun isConnected() =
        when ((b as SentryAndroidOptions).connectionStatusProvider.connectionStatus) {
            IConnectionStatusProvider.ConnectionStatus.CONNECTED,
            IConnectionStatusProvider.ConnectionStatus.UNKNOWN,
            IConnectionStatusProvider.ConnectionStatus.NO_PERMISSION -> true
            else -> false
        }

    /**
     * This handler declines every session, whatever it holds.
     */
    override fun canHandleAd(session: MraidAdSession) = false

    /**
     * The returned track type is fixed for this handler.
     */
    override fun getTrackType() = 2

    /* -- MRAID -- */

    override fun onContentFinished(session: MraidAdSession) {
        (b as MraidAdView).handleClose()
    }

    override fun onAdNavigated(session: MraidAdSession, url: String) {
        (b as MraidAdView).let { view ->
            view.listener?.onNavigated(view, url)
        }
    }

    override fun onOpenUrl(session: MraidAdSession, url: String) {
        (b as MraidAdView).let { view ->
            if (view.listener != null) {
                view.setLoadingVisible(true)
                view.listener?.onOpenUrlRequested(view, url, view)
            }
        }
    }

    override fun onUrlClicked(session: MraidAdSession, url: String) {
        (b as MraidAdView).let { view ->
            if (view.listener != null) {
                view.setLoadingVisible(true)
                view.measurer?.onAdClicked()
                view.listener?.onUrlClickRequested(view, url, view)
            }
        }
    }

    override fun onMenuItemSelected(menu: ActionMenu, item: MenuItem) = false

    /**
     * Keeps the window callback in step with the toolbar overflow menu. While the overflow is
     * showing, the panel is reported closed; otherwise it is reported opened only if preparation
     * succeeds.
     */
    override fun onMenuModeChange(menu: ActionMenu) {
        with(b as ToolbarActionBar) {
            val overflowMenuShowing = decorToolbar.toolbar.isOverflowMenuShowing()
            val callback = windowCallback
            if (overflowMenuShowing) {
                callback.onPanelClosed(108, menu)
            } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                callback.onMenuOpened(108, menu)
            }
        }
    }

    /**
     * Logs the failure first, then reports it with the message and the ordinal of the error enum.
     */
    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
        val callback = b as UnifiedFullscreenAdCallback
        callback.printError(message, error)
        callback.onAdShowFailed(
            ShowError.NetworkShowError.ErrorOnCallback(
                message,
                error.ordinal
            )
        )
    }

    /**
     * Applies the render state to the view when the session reports a render error.
     */
    override fun onRenderError(session: MraidAdSession, renderState: MraidRenderState) {
        (b as MraidAdView).applyState(renderState)
    }

    /**
     * A destroyed view ignores visibility changes; otherwise wasVisible is latched on the first
     * visible event and is not cleared here.
     */
    override fun onVisibilityChanged(session: MraidAdSession, visible: Boolean) {
        (b as MraidAdView).let { view ->
            if (view.destroyed) return
            if (visible && !view.wasVisible) {
                view.wasVisible = true
            }
            // Every change is forwarded, including repeats of the same value.
            view.handleVisibilityChange(visible)
        }
    }

    /**
     * Forwards new view properties to the listener, if one is set.
     */
    override fun onPropertiesChanged(session: MraidAdSession, properties: ViewProperties) {
        (b as MraidAdView).let { view ->
            view.listener?.onViewPropertiesChanged(view, properties)
        }
    }

    /**
     * Runs the stored function on the input and returns its result unchanged.
     */
    override fun postAdViewMessage(input: FunctionInput): Any? {
        @Suppress("UNCHECKED_CAST")
        return (b as Function1<FunctionInput, Any?>).invoke(input)
    }

    override fun expandAd(
        session: MraidAdSession,
        expandedView: MraidExpandParams,
        renderState: MraidRenderState,
        closeVisible: Boolean
    ): Boolean {
        // Puts expandedView inside a closeable container attached to the root view. The container
        // is built on first use or after it has been detached, and false is returned when no
        // ViewGroup root exists.
        val view = b as MraidAdView
        val container: View? = view.expandedContainer
        // A container that exists but has no parent is rebuilt, because a detached one would not
        // be on screen.
        if (container == null || container.parent == null) {
            val context = view.getActivityContext()
            // Looks for the root from the activity context when one is available, otherwise from
            // the view's own context.
            val rootParent = MraidViewUtils.findRootView(context ?: view.context, view)
            if (rootParent !is ViewGroup) {
                MraidLogger.d(
                    "MraidView",
                    MraidLogMessage(1, "Can't add expanded view because can't find required parent", arrayOf<Any>())
                )
                return false
            }

            // The view itself handles close clicks on the new container.
            view.expandedContainer = CloseableContainer(view.context)
            view.expandedContainer.setCloseClickListener(view)
            rootParent.addView(view.expandedContainer)
        }

        // A View may have only one parent, so expandedView is detached before it is added to the
        // container.
        ViewUtils.removeFromParent(expandedView)
        view.expandedContainer.addView(expandedView)
        // Close-button visibility is set after the view is added, and the render state is applied
        // last.
        view.setCloseVisible(view.expandedContainer, closeVisible)
        view.applyState(renderState)
        return true
    }

    /* -- Moloco: AdShowListener -- */

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (b as InterstitialAdShowListener?)?.onAdShowSuccess(molocoAd)
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        (b as InterstitialAdShowListener?)?.onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (b as InterstitialAdShowListener?)?.onAdHidden(molocoAd)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        (b as InterstitialAdShowListener?)?.onAdShowFailed(molocoAdError)
    }

    /* -- Unity Ads: IUnityAdsShowListener -- */

    override fun onUnityAdsShowStart(placementId: String) {
        (b as UnifiedFullscreenAdCallback).onAdShown()
    }

    /**
     * Only a COMPLETED state reports the ad as finished; every outcome reports it closed.
     */
    override fun onUnityAdsShowComplete(placementId: String, showCompletionState: UnityAds.UnityAdsShowCompletionState) {
        val callback = b as UnifiedFullscreenAdCallback
        if (showCompletionState == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            callback.onAdFinished()
        }
        callback.onAdClosed()
    }

    override fun onUnityAdsShowClick(placementId: String) {
        (b as UnifiedFullscreenAdCallback).onAdClicked()
    }

    /**
     * Hands the loaded event to the view.
     */
    override fun onAdLoaded(session: MraidAdSession) {
        (b as MraidAdView).handleLoaded()
    }

    /**
     * The measurer hears of the show before the listener does.
     */
    override fun onAdShown(session: MraidAdSession) {
        (b as MraidAdView).let { view ->
            view.measurer?.onAdShown()
            view.listener?.onShown(view)
        }
    }

    override fun onAdError(session: MraidAdSession, adError: AdError) {
        (b as MraidAdView).let { view ->
            view.measurer?.onError(adError)
            view.listener?.onError(view, adError)
        }
    }

    override fun onAdReady(session: MraidAdSession) {
        (b as MraidAdView).let { view ->
            view.listener?.onReady(view)
        }
    }

    override fun onUrlOpened(session: MraidAdSession, url: String) {
        (b as MraidAdView).let { view ->
            if (view.listener != null) {
                view.setLoadingVisible(true)
                view.measurer?.onAdClicked()
                view.listener?.onUrlOpenRequested(view, url, view)
            }
        }
    }

    override fun onAdLoadFailed(session: MraidAdSession, adError: AdError) {
        (b as MraidAdView).let { view ->
            view.measurer?.onError(adError)
            view.listener?.onLoadFailed(view, adError)
        }
    }

    override fun onAdFailedToShow(session: MraidAdSession, adError: AdError) {
        (b as MraidAdView).let { view ->
            view.measurer?.onError(adError)
            view.listener?.onShowFailed(view, adError)
        }
    }

    /**
     * Hides the loading indicator, syncs close visibility only while the close controller is
     * enabled, and registers the WebView for measurement.
     */
    override fun onPageFinished(session: MraidAdSession, url: String?, webView: WebView, closeVisible: Boolean) {
        (b as MraidAdView).let { view ->
            view.setLoadingVisible(false)
            if (view.closeController.isEnabled()) {
                view.setCloseVisible(view, closeVisible)
            }
            view.measurer?.registerWebView(webView)
            // In full-load mode, finishing the empty placeholder page does not count as loaded;
            // any other URL does.
            if (view.loadMode == LoadMode.FullLoad && url != "data:text/html,<html></html>") {
                view.handleLoaded()
            }
        }
    }

    /**
     * Passes the result on as AppSetIdInfo; a null result is passed as null.
     */
    override fun onSuccess(result: Any?) {
        (b as AppSetIdHandler).onAppSetIdInfo(result as AppSetIdInfo?)
    }

    /* -- BidMachine auction results -- */

    override fun t(adResponse: AdResponse) {
        // Stores the auction response in the shared cache under a price-based eviction rule, then
        // delivers it to the pending request or releases it.
        val manager = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.e_2

        // The manager counts as inactive when either flag is set or no reference is held in f; an
        // inactive manager marks the response Idle, an active one Busy.
        val isInactive = manager.g_3.get() ||
            manager.h.get() ||
            manager.f.get() == null
        adResponse.setStatus(if (isInactive) q_2.Idle else q_2.Busy)
        val cache = p_2.a()

        run caching@{
            if (adResponse.canCache()) {
                Logger.debug("AdResponseManager", io.bidmachine.a_2(18, adResponse))
                // All reads and writes of the response list happen under cache.a.
                synchronized(cache.a) {
                    val requestParameters = adResponse.adRequestParameters
                    var firstBusyResponse: AdResponse? = null
                    var cheapestIdleResponse: AdResponse? = null
                    var busyCount = 0
                    var totalCount = 0
                    // Only cached responses whose request parameters match are counted or
                    // considered.
                    for (response in cache.b) {
                        if (!requestParameters.isParametersMatched(response.adRequestParameters)) {
                            continue
                        }
                        totalCount++
                        if (response.status == q_2.Idle) {
                            // Keeps the lowest-priced idle response, and the first one seen on a
                            // tie, since a later one replaces it only when strictly cheaper.
                            if (cheapestIdleResponse != null && !(cheapestIdleResponse.price > response.price)) {
                                continue
                            }
                            cheapestIdleResponse = response
                            continue
                        }
                        // Counts busy responses and remembers the first one found.
                        if (response.status == q_2.Busy) {
                            busyCount++
                            if (firstBusyResponse == null) {
                                firstBusyResponse = response
                            }
                        }
                    }

                    val checkBusy: Boolean
                    // The busy limit only applies when the new response is Busy and another busy
                    // one exists.
                    if (adResponse.status == q_2.Busy && firstBusyResponse != null) {
                        val type: String = requestParameters.adsType.getName()
                        val cacheControl = p_2.d[type]
                        var maxRetainCount = cacheControl?.maxRetainCount ?: 0
                        // A missing or non-positive retain count falls back to 2, so a third busy
                        // response triggers the check.
                        if (maxRetainCount <= 0) {
                            maxRetainCount = 2
                        }
                        checkBusy = busyCount >= maxRetainCount
                    } else {
                        checkBusy = false
                    }

                    val response: AdResponse?
                    if (!checkBusy || firstBusyResponse == null) {
                        response = cheapestIdleResponse
                    } else {
                        // Over the busy limit, the first busy response is demoted to Idle, and the
                        // cheaper of it and the cheapest idle becomes the eviction candidate; the
                        // idle one wins a tie.
                        firstBusyResponse.setStatus(q_2.Idle)
                        response = if (cheapestIdleResponse != null &&
                            !(cheapestIdleResponse.price > firstBusyResponse.price)
                        ) {
                            cheapestIdleResponse
                        } else {
                            firstBusyResponse
                        }
                    }

                    val type: String = requestParameters.adsType.getName()
                    val cacheControl = p_2.d[type]
                    // A missing or non-positive cache size falls back to 8.
                    var maxCacheSize = cacheControl?.maxCacheSize ?: 0
                    if (maxCacheSize <= 0) {
                        maxCacheSize = 8
                    }
                    // When the matching entries fill the cache and there is a candidate, one entry
                    // is swapped out; with no candidate, the new response is added anyway.
                    if (totalCount >= maxCacheSize && response != null) {
                        // A new response cheaper than the candidate is not cached. The caching
                        // block ends there, but delivery below still runs.
                        if (!(adResponse.price >= response.price)) return@caching
                        // For example, with the cheapest idle entry at 0.5, a new response at 0.7
                        // evicts it and is stored, while one at 0.3 is not stored.
                        response.notifyExpired(true)
                        cache.b.remove(response)
                    }
                    cache.b.add(adResponse)
                }
            }
        }

        // Only an active manager reports the winner and delivers the response; otherwise the
        // response is released.
        if (!isInactive) {
            manager.e.notifyNetworkAuctionResult(adResponse.winnerNetworkAdUnit)
            val listener = manager.p()
            // A pending request gets the auction URL before the response, and with no pending
            // request the response is put back to Idle.
            if (listener != null) {
                val pendingRequest = listener as io.bidmachine.e_2
                val auctionUrl = pendingRequest.a
                val adRequest = pendingRequest.c
                adRequest.setAuctionUrl(auctionUrl)
                adRequest.processApiRequestSuccess(adResponse)
            } else {
                adResponse.setStatus(q_2.Idle)
            }
            manager.l()
        } else {
            adResponse.release()
        }
    }

    /**
     * Clears the auction state on the notifier, fails any pending request with its stored value
     * and the error, then calls l() as the success path does.
     */
    override fun v(error: BidError) {
        val manager = b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.e_2
        manager.e.notifyNetworkAuctionResult(null)
        manager.e.notifyNetworkClearAuction()
        val listener = manager.p()
        if (listener != null) {
            val pendingRequest = listener as io.bidmachine.e_2
            pendingRequest.c.processApiRequestLoadedFail(pendingRequest.b, error)
        }
        manager.l()
    }

    companion object {

        /**
         * Maps an effect type and direction to the starting transform of a view animation. Effect
         * 0 skips the mapping and keeps the view's own transform.
         */
        @JvmStatic
        fun E(
            view: View,
            effectType: Int,
            direction: ViewSide?
        ): ViewTransform {
            // effect type 0 means that no effect is set
            return when (if (effectType == 0) -1 else TransitionMappings.byEffectType[EnumOrdinals.ordinalOf(effectType)]) {
                // Mapping 1 starts fully transparent at the view's current translation.
                1 -> ViewTransform(0.0f, view.translationX, view.translationY)
                // Mapping 2 starts off-screen on the given side, and needs a direction; without
                // one, the view's own transform is used.
                2 -> {
                    if (direction != null) {
                        // Left starts one measured width to the right and Right starts one width
                        // to the left; for a 300 px wide view, Left gives fromX 300. Top and
                        // Bottom keep the current X.
                        val fromX = when (direction) {
                            ViewSide.Left -> view.measuredWidth.toFloat()
                            ViewSide.Right -> -view.measuredWidth.toFloat()
                            else -> view.translationX
                        }
                        // Top starts one measured height below and Bottom one height above; Left
                        // and Right keep the current Y.
                        val fromY = when (direction) {
                            ViewSide.Top -> view.measuredHeight.toFloat()
                            ViewSide.Bottom -> -view.measuredHeight.toFloat()
                            else -> view.translationY
                        }
                        ViewTransform(view.alpha, fromX, fromY)
                    } else {
                        ViewTransform(view)
                    }
                }
                else -> ViewTransform(view)
            }
        }

        @JvmStatic
        fun F(holder: RequestHolder): StubResult {
            throw NullPointerException()
        }
    }
}
