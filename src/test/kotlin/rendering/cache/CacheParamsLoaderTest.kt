package rendering.cache

import assets.CachedAsset
import config.CacheConfig
import io.bidmachine.protobuf.rendering.*
import io.bidmachine.protobuf.rendering.Rendering.Phase.Event.EventName
import java.util.Date
import java.util.logging.Handler
import java.util.logging.LogRecord
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import params.AdParams
import rendering.Background
import rendering.Content
import rendering.Image
import rendering.ImageFill
import rendering.MultiUrlSource
import rendering.Style
import rendering.ViewComponent
import rendering.WatermarkPosition
import watermark.WatermarkParams

class CacheParamsLoaderTest {
    /**
     * Only the size differs between assets. Dates come out as epoch milliseconds and durations as
     * whole milliseconds, so the expected cache map reads 1000, 2000, 40 and 1500.
     */
    private val assets = (1..5).associate { "https://a/$it" to CachedAsset(it.toLong(), "image/png", 3, Date(1000), Date(2000), 40.milliseconds, 1500.milliseconds) }
    private val store = assets + ("bad" to assets.getValue("https://a/5"))
    private val loader = CacheParamsLoader(CacheConfig(store))

    private fun component(name: String, vararg urls: String) =
        Rendering.Component.newBuilder().setName(name).setContent(Rendering.Content.newBuilder().addAllUrls(urls.toList())).build()

    /**
     * Returns the builder so rendering can add it; listOfNotNull drops a missing control.
     */
    private fun phase(sequence: Int, vararg ads: Rendering.Component, control: Rendering.Component? = null) =
        Rendering.Phase.newBuilder().setSequence(sequence).addAllAds(ads.toList()).addAllControls(listOfNotNull(control))

    /**
     * A visible percent is always set because a rendering without a viewability configuration
     * gives an empty result.
     */
    private fun rendering(vararg phases: Rendering.Phase.Builder) = Rendering.newBuilder()
        .setViewabilityConfiguration(Rendering.ViewabilityConfiguration.newBuilder().setVisiblePercent(50))
        .apply { phases.forEach { addPhases(it) } }

    private fun params(value: Any?) = AdParams().apply { put("rendering_configuration", value) }

    /**
     * getCacheParams suspends, so each call runs inside runBlocking.
     */
    private fun load(value: Any?, source: CacheParamsLoader = loader) = runBlocking { source.getCacheParams(params(value)) }

    /**
     * Two phases share sequence -1, and only the later one survives, so "replaced" never appears.
     */
    @Test fun cacheEntriesDefaultPhaseFirstThenBySequenceAdsBeforeControls() {
        val result = load(rendering(
            phase(2, component("late", "https://a/4")),
            phase(-1, component("replaced", "https://a/5")),
            phase(1, component("first", "https://a/3"), control = component("skip", "https://a/3")),
            phase(-1, component("ad", "https://a/1", "https://a/9"), control = component("close", "https://a/2")),
        ).build()) as Map<*, *>
        val entries = result["adaptive_resources_cache"] as List<Map<*, *>>
        assertEquals(listOf("ad" to -1, "close" to -1, "first" to 1, "skip" to 1, "late" to 2), entries.map { it["view"] to it["phase"] })
        assertEquals(
            mapOf("size" to 1L, "mime" to "image/png", "asset_usage_frequency" to 3, "created_at" to 1000L, "last_used_at" to 2000L, "ping" to 40L, "download_time" to 1500L),
            entries[0]["cache"],
        )
    }

    /**
     * Each case gives an empty map: no viewability configuration, no rendering key, no cached URL,
     * or no config. An argument that is not AdParams throws ClassCastException.
     */
    @Test fun emptyWithoutViewabilityKeyCachedAssetOrConfigAndThrowsOnOtherArgument() {
        val cached = rendering(phase(-1, component("ad", "https://a/1"))).build()
        assertEquals(emptyMap<String, Any?>(), load(cached.toBuilder().clearViewabilityConfiguration().build()))
        assertEquals(emptyMap<String, Any?>(), runBlocking { loader.getCacheParams(AdParams()) })
        assertEquals(emptyMap<String, Any?>(), load(rendering(phase(-1, component("ad", "https://a/9"))).build()))
        assertEquals(emptyMap<String, Any?>(), load(cached, CacheParamsLoader(null)))
        assertThrows(ClassCastException::class.java) { runBlocking { loader.getCacheParams("x") } }
    }

    @Test fun invalidOrientationCacheTypeAndEventNamesAreLoggedAndSkipped() {
        val messages = ArrayList<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { messages += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // The loader logs to the "app" logger, so a handler there collects its messages.
        java.util.logging.Logger.getLogger("app").addHandler(handler)
        // addEvents builds the given builder at once, so reusing this builder yields two events:
        // one with the unknown name 99 and one with ON_CLICK.
        val event = Rendering.Phase.Event.newBuilder().setSource("ad").addTasks(Rendering.Phase.Event.Task.newBuilder().setName("pause"))
        val result = load(rendering(phase(-1, component("ad", "https://a/1")).addEvents(event.setNameValue(99)).addEvents(event.setName(EventName.EVENT_NAME_ON_CLICK)))
            .setOrientationValue(99).build()) as Map<*, *>
        java.util.logging.Logger.getLogger("app").removeHandler(handler)
        assertEquals(1, (result["adaptive_resources_cache"] as List<*>).size)
        // Orientation 99 and the unknown event name log as UNRECOGNIZED, and the unset cache type
        // logs as CACHE_TYPE_INVALID. ON_CLICK logs nothing, and the component still gets its
        // entry.
        assertEquals(listOf("Invalid orientation: UNRECOGNIZED", "Invalid cache type: CACHE_TYPE_INVALID", "Unsupported event name: UNRECOGNIZED"), messages)
    }

    @Test fun fetchAssetsInOrderWithoutDuplicatesInvalidOrUncachedUrls() {
        val image = Background(ImageFill(Image(Content(MultiUrlSource(listOf("https://a/3", "https://a/1", "https://a/9"))))))
        val view = ViewComponent("v", Content(MultiUrlSource(listOf("https://a/1", "https://a/2"))), "https://a/4", "bad", Style(image))
        val failing = object : HashMap<String, CachedAsset>(store) { override fun get(key: String) = if (key == "https://a/2") error("lookup failed") else super.get(key) }
        assertThrows(IllegalStateException::class.java) { runBlocking { loader.fetchAssets(view, results.ResultUtils.resultOf(failing)) } }
        val found = runBlocking { loader.fetchAssets(view, results.ResultUtils.resultOf(store)) }
        assertEquals(listOf(1L, 2L, 4L, 3L), found.map { it.size })
    }

    @Test fun watermarkNeedsTextAlgorithmPicksIdPositionAndColourFallback() {
        // buildWatermark is private, so it is reached through reflection.
        val build = CacheParamsLoader::class.java.getDeclaredMethod("buildWatermark", WatermarkConfiguration::class.java, AdParams::class.java).apply { isAccessible = true }
        val ids = AdParams().apply { put("bidId", "B"); put("creativeId", "C") }
        fun wm(b: WatermarkConfiguration.Builder) = (build.invoke(loader, b.build(), ids) as WatermarkParams?)?.let { listOf(it.text, it.color, it.position) }
        val text = WatermarkConfiguration.newBuilder().setAlgorithm(WatermarkAlgorithm.WATERMARK_ALGORITHM_TEXT)
        // Without the text algorithm, no watermark is built.
        assertEquals(null, wm(WatermarkConfiguration.newBuilder().setPayloadType(WatermarkPayloadType.WATERMARK_PAYLOAD_TYPE_BID_ID)))
        // "#00FF00" becomes 0xFF00FF00, which is -16711936 as a signed Int.
        assertEquals(listOf("B", -16711936, WatermarkPosition.TOP_RIGHT), wm(text.setPayloadType(WatermarkPayloadType.WATERMARK_PAYLOAD_TYPE_BID_ID).setLocation(WatermarkLocation.WATERMARK_LOCATION_TOP_RIGHT).setBaseColorRgb("#00FF00")))
        // The reused builder keeps the text algorithm while later setters replace payload,
        // location and colour. "green" yields opaque black, 0xFF000000 or -16777216.
        assertEquals(listOf("C", -16777216, WatermarkPosition.BOTTOM_LEFT), wm(text.setPayloadType(WatermarkPayloadType.WATERMARK_PAYLOAD_TYPE_CREATIVE_ID).setLocation(WatermarkLocation.WATERMARK_LOCATION_BOTTOM_LEFT).setBaseColorRgb("green")))
    }
}
