package rendering.cache

import android.graphics.Color
import assets.CachedAsset
import assets.ResultHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n_2
import com.smaato.sdk.core.remoteconfig.publisher.b_2
import config.CacheConfig
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.rendering.WatermarkAlgorithm
import io.bidmachine.protobuf.rendering.WatermarkConfiguration
import io.bidmachine.protobuf.rendering.WatermarkLocation
import io.bidmachine.protobuf.rendering.WatermarkPayloadType
import io.sentry.config.a_2
import java.util.EnumMap
import java.util.LinkedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import logging.Logger
import mapping.RenderingMapper
import params.AdParams
import rendering.AnimationType
import rendering.EventTriggerRegistry
import rendering.EventType
import rendering.ImageFill
import rendering.MultiUrlSource
import rendering.PhaseMethod
import rendering.RenderingConfig
import rendering.ScreenOrientation
import rendering.ViewComponent
import rendering.ViewEventType
import rendering.WatermarkPosition
import results.ResultUtils
import tasks.TaskMapper
import util.Base64Decoder
import util.DispatcherProvider
import util.toColorIntOrNull
import viewability.VisibilityParams
import watermark.WatermarkParams

/**
 * Turns an ad's rendering protobuf into cache statistics. parseRendering builds a RenderingConfig,
 * then loadAdaptiveResources walks its default phase and its other phases and looks up each
 * component's URLs in the ResultHolder built from config.storage. It reports one map per asset
 * found. With a null config nothing is looked up, so every call yields an empty map.
 */
class CacheParamsLoader(
    private val config: CacheConfig?,
) : CacheParamsSource {

    /**
     * Read once when the loader is built. Every URL lookup started by fetchAssets runs on this
     * dispatcher through the lazy scope.
     */
    private val ioDispatcher: CoroutineDispatcher = DispatcherProvider.instance.io()

    /**
     * Created lazily, so no scope exists until the first asset lookup. Its supervisor job keeps
     * one failed lookup from cancelling the later ones.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + ioDispatcher) }

    /**
     * Either returns a map with the single key "adaptive_resources_cache" holding the entry list,
     * or an empty map. parseRendering returns this value as its own result.
     */
    suspend fun loadAdaptiveResources(ctx: RenderingConfig): Map<String, Any?> {
        val adaptive =
            config?.let { cfg ->
                val adaptiveResult = ResultUtils.resultOf(cfg.storage)
                resolveResources(ctx, adaptiveResult)
            }
        return buildMap {
            // Covers both a null config, where adaptive is null, and a config where no asset
            // resolved. Neither case emits the key with an empty list.
            if (!adaptive.isNullOrEmpty()) {
                put("adaptive_resources_cache", adaptive)
            }
        }
    }

    /**
     * Entries from the default phase come first, then entries from ctx.phases in list order, which
     * parseRendering fills in ascending sequence. Example: a default phase with 1 asset, plus
     * phases 1 and 2 with 2 and 0 assets, gives 3 entries with the default one first.
     */
    suspend fun resolveResources(
        ctx: RenderingConfig,
        result: ResultHolder,
    ): List<Map<String, Any?>> =
        buildList {
            // Stays null when no phase had sequence -1. In that case only the regular phases
            // contribute entries.
            ctx.defaultPhase?.let { eventRegistry ->
                addAll(resolvePhase(eventRegistry, result))
            }
            addAll(ctx.phases.flatMap { phase -> resolvePhase(phase, result) })
        }

    /**
     * Within one phase, ad components are listed before controls. Both are tagged with the
     * registry's sequence, so entries from the default phase carry phase -1.
     */
    suspend fun resolvePhase(
        registry: EventTriggerRegistry,
        result: ResultHolder,
    ): List<Map<String, Any?>> =
        buildList {
            addAll(
                buildCacheEntries(
                    registry.ads,
                    registry.sequence,
                    result,
                ),
            )
            addAll(
                buildCacheEntries(
                    registry.controls,
                    registry.sequence,
                    result,
                ),
            )
        }

    /**
     * Produces one map per asset, not per component. A component whose three URLs all resolve
     * yields three maps with the same "view" and "phase"; a component with none yields nothing.
     * Components are awaited one after another, while the URLs within one component are fetched
     * concurrently. ping and download_time are Durations truncated to whole milliseconds.
     */
    suspend fun buildCacheEntries(
        list: ArrayList<ViewComponent>,
        sequence: Int,
        result: ResultHolder,
    ): List<Map<String, Any?>> =
        list.flatMap { resource ->
            fetchAssets(resource, result)
                .map { asset ->
                    mapOf(
                        "view" to resource.name,
                        "phase" to sequence,
                        "cache" to mapOf(
                            "size" to asset.size,
                            "mime" to asset.mime,
                            "asset_usage_frequency" to asset.usageFrequency,
                            "created_at" to asset.createdAt.time,
                            "last_used_at" to asset.lastUsedAt.time,
                            "ping" to asset.ping.inWholeMilliseconds,
                            "download_time" to asset.downloadTime.inWholeMilliseconds,
                        ),
                    )
                }
        }

    /**
     * Returns an empty map when rendering_configuration is absent, is not a Rendering, is the
     * default instance, or lacks viewability. An empty map also comes back when any step throws,
     * unless the caller was cancelled: then its cancellation is rethrown.
     */
    suspend fun parseRendering(input: AdParams): Map<String, Any?> {
        return try {
            // Exits early when the key is missing or holds something other than a Rendering, so
            // nothing below runs in that case.
            if (input.getOrDefault("rendering_configuration", null) as? Rendering == null) return emptyMap()

            val renderingConfig = input.getOrDefault("rendering_configuration", null)

            val params: RenderingConfig? =
                if (renderingConfig is Rendering && renderingConfig !== Rendering.getDefaultInstance()) {
                    // Visibility always takes the fixed default; it is not read from the protobuf.
                    val visibilityParams = VisibilityParams.DEFAULT

                    // May be null when the watermark is absent or uses an algorithm that is not
                    // accepted. RenderingConfig is built either way.
                    val watermarkParams = buildWatermark(renderingConfig.watermarkConfiguration, input)

                    // A null result here makes parsing stop: an error is logged and the result is
                    // an empty map, even when the phases are valid.
                    val viewabilityParams = a_2.O(renderingConfig.viewabilityConfiguration)
                    if (viewabilityParams != null) {
                        // A single context is shared by every component conversion across all
                        // phases in this call.
                        val componentContext = n_2(23)
                        val phases = LinkedList<EventTriggerRegistry>()
                        val customParams = HashMap<String, String>()

                        // Only portrait and landscape fix an orientation. The system setting, an
                        // unset value and invalid values all give null. Invalid and unrecognized
                        // values log a warning; any other value logs an error.
                        val orientation =
                            when (val rawOrientation = renderingConfig.orientation) {
                                null -> null
                                Rendering.Orientation.ORIENTATION_PORTRAIT -> ScreenOrientation.Portrait
                                Rendering.Orientation.ORIENTATION_LANDSCAPE -> ScreenOrientation.Landscape
                                Rendering.Orientation.ORIENTATION_SYSTEM -> null
                                Rendering.Orientation.ORIENTATION_INVALID,
                                Rendering.Orientation.UNRECOGNIZED,
                                -> {
                                    Logger.warn { "Invalid orientation: $rawOrientation" }
                                    null
                                }
                                else -> {
                                    Logger.error { "Unsupported orientation: $rawOrientation" }
                                    null
                                }
                            }

                        val background = RenderingMapper.toBackground(renderingConfig.background)

                        // Top-level custom params go to RenderingConfig; each phase keeps its own
                        // map further down.
                        renderingConfig.customParamsMap?.let { customParams.putAll(it) }

                        // Any null result here becomes FullLoad when RenderingConfig is built, so
                        // invalid or unsupported cache types end up as a full load.
                        val cacheType: ViewEventType? =
                            when (val rawCacheType = renderingConfig.cacheType) {
                                null -> null
                                Rendering.CacheType.CACHE_TYPE_FULL_LOAD -> ViewEventType.FullLoad
                                Rendering.CacheType.CACHE_TYPE_PARTIAL_LOAD -> ViewEventType.PartialLoad
                                Rendering.CacheType.CACHE_TYPE_STREAM_LOAD -> ViewEventType.StreamLoad
                                Rendering.CacheType.CACHE_TYPE_INVALID,
                                Rendering.CacheType.UNRECOGNIZED,
                                -> {
                                    Logger.warn { "Invalid cache type: $rawCacheType" }
                                    null
                                }
                                else -> {
                                    Logger.error { "Unsupported cache type: $rawCacheType" }
                                    null
                                }
                            }

                        // Sorts a copy, leaving the protobuf list untouched. sortBy is stable, so
                        // phases with equal sequence keep their original order. Example: sequences
                        // [3, -1, 1] become [-1, 1, 3]; -1 becomes the default phase and phases
                        // holds [1, 3].
                        val sortedPhases = renderingConfig.phasesList.toMutableList()
                        sortedPhases.sortBy { it.sequence }

                        // When several phases have sequence -1, each one overwrites the previous,
                        // so the last of them in sorted order wins.
                        var defaultPhase: EventTriggerRegistry? = null
                        for (phase in sortedPhases) {
                            val converted: EventTriggerRegistry? =
                                if (phase != null && phase !== Rendering.Phase.getDefaultInstance()) {
                                    val sequence = phase.sequence
                                    val ads = ArrayList<ViewComponent>()
                                    val controls = ArrayList<ViewComponent>()
                                    val methods = ArrayList<PhaseMethod>()
                                    val events = HashMap<String, MutableMap<EventType, MutableList<Any?>>>()
                                    val phaseCustomParams = HashMap<String, String>()
                                    val animations = EnumMap<AnimationType, Any?>(AnimationType::class.java)
                                    val stateGroups = ArrayList<String>()

                                    val phaseBackground = RenderingMapper.toBackground(phase.background)

                                    animations.putAll(RenderingMapper.toAnimations(phase.animationsList).toMap())

                                    stateGroups.addAll(phase.stateGroupsList.toMutableList())

                                    phase.customParamsMap?.let { phaseCustomParams.putAll(it) }

                                    // Opaque black is used when the phase color is missing or unparsable.
                                    val backgroundColor = phase.backgroundColor.toColorIntOrNull() ?: Color.BLACK

                                    for (component in phase.adsList) {
                                        // A component that RenderingMapper cannot convert is
                                        // dropped alone; the rest of the phase is still built.
                                        val view = RenderingMapper.toViewComponent(component, componentContext) ?: continue
                                        ads.add(view)
                                    }
                                    for (component in phase.controlsList) {
                                        val view = RenderingMapper.toViewComponent(component, componentContext) ?: continue
                                        controls.add(view)
                                    }

                                    // Each event passes through three filters: it must be
                                    // non-default, it must have a known name, and it must have at
                                    // least one task. Only then is it recorded.
                                    for (event in phase.eventsList) {
                                        val trigger =
                                            if (event != null && event !== Rendering.Phase.Event.getDefaultInstance()) {
                                                val eventType: EventType? =
                                                    when (val name = event.name) {
                                                        null -> null
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_IMPRESSION -> EventType.OnImpression
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_BILLABLE_IMPRESSION -> EventType.OnBillableImpression
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK -> EventType.OnClick
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_PROGRESS -> EventType.OnProgress
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_NAVIGATE -> EventType.OnNavigate
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_MUTE -> EventType.OnMute
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_UNMUTE -> EventType.OnUnMute
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_PAUSE -> EventType.OnPause
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_RESUME -> EventType.OnResume
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_SKIP -> EventType.OnSkip
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLOSE -> EventType.OnClose
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_START -> EventType.OnStart
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_FIRST_QUARTILE -> EventType.OnFirstQuartile
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_MIDPOINT -> EventType.OnMidpoint
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_THIRD_QUARTILE -> EventType.OnThirdQuartile
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_COMPLETE -> EventType.OnComplete
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_USE_CUSTOM_CLOSE -> EventType.OnUseCustomClose
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_SCHEDULED -> EventType.OnScheduled
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_EXPAND -> EventType.OnExpand
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_COLLAPSE -> EventType.OnCollapse
                                                        Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK_RESOLVED -> EventType.OnClickResolved
                                                        else -> {
                                                            Logger.error { "Unsupported event name: $name" }
                                                            null
                                                        }
                                                    }
                                                if (eventType != null) {
                                                    // Built from the mapped type, the event source and
                                                    // the converted task list. Its fields are read back
                                                    // below by casting them to the types they were built
                                                    // from.
                                                    b_2(eventType, event.source, TaskMapper.toTasks(event.tasksList))
                                                } else {
                                                    null
                                                }
                                            } else {
                                                null
                                            }

                                        if (trigger != null) {
                                            val tasks = trigger.d as List<*>
                                            // An event without tasks adds nothing, so a source key
                                            // appears only once some event for it contributes
                                            // tasks.
                                            if (tasks.isNotEmpty()) {
                                                // Tasks are grouped by event source, then by event type
                                                val bySource = events.getOrPut(trigger.e as String) { EnumMap(EventType::class.java) }
                                                val taskList = bySource.getOrPut(trigger.c as EventType) { ArrayList() }
                                                // Repeated source and type pairs append rather than
                                                // replace. Example: two OnClick events from the same
                                                // source with 1 and 2 tasks leave one list of 3.
                                                taskList.addAll(tasks)
                                            }
                                        }
                                    }

                                    // Only the method name is kept from each protobuf entry.
                                    for (component in phase.methodsList) {
                                        methods.add(PhaseMethod(component.name))
                                    }

                                    // The argument order must match the EventTriggerRegistry
                                    // constructor: sequence, background, color, ads, controls,
                                    // methods, events, custom params, animations and state groups.
                                    EventTriggerRegistry(
                                        sequence,
                                        phaseBackground,
                                        backgroundColor,
                                        ads,
                                        controls,
                                        methods,
                                        events,
                                        phaseCustomParams,
                                        animations,
                                        stateGroups,
                                    )
                                } else {
                                    null
                                }

                            if (converted != null) {
                                // A phase with sequence -1 is the default phase
                                if (phase.sequence == -1) {
                                    defaultPhase = converted
                                } else {
                                    phases.add(converted)
                                }
                            }
                        }

                        // Phases here exclude the default phase, which is passed separately.
                        // cacheType falls back to FullLoad when the mapping above gave null.
                        RenderingConfig(
                            cacheType ?: ViewEventType.FullLoad,
                            phases,
                            viewabilityParams,
                            visibilityParams,
                            defaultPhase,
                            orientation,
                            background,
                            watermarkParams,
                            customParams,
                        )
                    } else {
                        Logger.error { "Viewability configuration is missing" }
                        null
                    }
                } else {
                    null
                }

            // Asset lookups run only when a config was built. Every path that produced null ends
            // as an empty map.
            params?.let { loadAdaptiveResources(it) } ?: emptyMap()
        } catch (e: Exception) {
            // A failure in any URL lookup surfaces through awaitAll and lands here, so one failing
            // lookup empties the whole result rather than dropping a single entry.
            currentCoroutineContext().ensureActive()
            Logger.error { "Cache params failed: $e" }
            emptyMap()
        }
    }

    /**
     * Returns null for a missing configuration or for any algorithm other than the one accepted.
     * The text comes from the ad params and becomes an empty string when that key is absent.
     */
    private fun buildWatermark(
        watermark: WatermarkConfiguration?,
        input: AdParams,
    ): WatermarkParams? {
        if (watermark == null) return null

        // Only the constant declared second in WatermarkAlgorithm is accepted; every other value
        // disables the watermark.
        if (watermark.algorithm != WatermarkAlgorithm.values()[1]) return null

        val text =
            if (watermark.payloadType == WatermarkPayloadType.values()[1]) {
                input.getString("bidId")
            } else {
                input.getString("creativeId")
            }

        // Falls back to opaque black when the RGB string is missing or cannot be parsed, the same
        // fallback used for phase colors.
        val color = watermark.baseColorRgb.toColorIntOrNull() ?: Color.BLACK

        // Constants at declared positions 1, 2, 3, 5 and 6 map to explicit positions. Every other
        // value, including position 0 and position 4, lands on BOTTOM_LEFT.
        val position = when (watermark.location) {
            WatermarkLocation.values()[1] -> WatermarkPosition.TOP_LEFT
            WatermarkLocation.values()[2] -> WatermarkPosition.TOP_CENTER
            WatermarkLocation.values()[3] -> WatermarkPosition.TOP_RIGHT
            WatermarkLocation.values()[5] -> WatermarkPosition.BOTTOM_CENTER
            WatermarkLocation.values()[6] -> WatermarkPosition.BOTTOM_RIGHT
            else -> WatermarkPosition.BOTTOM_LEFT
        }

        return WatermarkParams(
            text ?: "",
            color,
            position,
        )
    }

    /**
     * Gathers URLs into a set, so a URL that appears more than once, such as url equal to
     * backupUrl, is looked up only once. Multi-URL content and image-fill background URLs are
     * added without a validity check; only url and backupUrl must pass Base64Decoder.isValidUrl.
     * The output follows the set's insertion order, minus URLs that were not found.
     */
    suspend fun fetchAssets(
        asset: ViewComponent,
        result: ResultHolder,
    ): List<CachedAsset> {
        val urls =
            buildSet<String> {
                asset.content?.let { content ->
                    when (val type = content.value) {
                        is MultiUrlSource -> addAll(type.urls)
                        else -> {}
                    }
                }

                asset.url?.takeIf { Base64Decoder.isValidUrl(it) }?.let { add(it) }
                asset.backupUrl?.takeIf { Base64Decoder.isValidUrl(it) }?.let { add(it) }

                asset.style.background?.let { background ->
                    when (val fill = background.fill) {
                        is ImageFill -> {
                            when (val type = fill.image.content.value) {
                                is MultiUrlSource -> addAll(type.urls)
                                else -> {}
                            }
                        }
                        else -> {}
                    }
                }
            }

        // Each URL is looked up concurrently in the loader's own supervisor scope rather than the
        // caller's. awaitAll waits for all of them and throws if any fails. A null means the URL
        // is not in the holder, and such results are dropped.
        return urls
            .map { url ->
                scope.async { fetchUrl(result, url) }
            }
            .awaitAll()
            .filterNotNull()
    }

    /**
     * Returns whatever the holder stores for the URL. A null is filtered out by fetchAssets.
     */
    private suspend fun fetchUrl(result: ResultHolder, url: String): CachedAsset? {
        return result.get(url)
    }

    /**
     * The argument must be AdParams. The cast sits outside parseRendering's try block, so any
     * other type throws here instead of yielding an empty map.
     */
    override suspend fun getCacheParams(renderingConfig: Any?): Any? {
        return parseRendering(renderingConfig as AdParams)
    }
}
