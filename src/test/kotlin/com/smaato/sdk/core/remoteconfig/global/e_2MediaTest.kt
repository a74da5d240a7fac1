/*
 * Tests e_2 objects built around a DashMediaSourceImpl, a ManifestLoader or the number 5. Results
 * are checked through the source's recorded calls list and its public fields. JUnit creates a new
 * test instance for each method, so src and its calls start empty in every test. box builds
 * size-prefixed boxes, parse returns what parseWebvttSegment hands to its callback, chunk wraps a
 * result in a ChunkLoadable, and live builds a manifest flagged true with one Period per start.
 */
package com.smaato.sdk.core.remoteconfig.global

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g
import dash.DashMediaSourceImpl
import dash.IsoTimestampParser
import datasource.*
import io.ktor.utils.io.s0_2
import loader.*
import loading.ManifestLoader
import manifest.DashManifest
import manifest.DashManifest.*
import org.junit.Assert.*
import org.junit.Test
import parser.ParserException
import source.LoadEventInfo
import subtitle.*
import java.io.*

class e_2MediaTest {
    private val UNSET = -9223372036854775807L
    private val src = DashMediaSourceImpl()
    // Layout is a 4-byte big-endian size that counts the 8-byte header, then the 4-byte type, then
    // the concatenated children.
    private fun box(type: String, vararg parts: ByteArray): ByteArray {
        val body = parts.fold(ByteArray(0)) { a, b -> a + b }
        return java.nio.ByteBuffer.allocate(8 + body.size).putInt(8 + body.size).put(type.toByteArray()).put(body).array()
    }
    private fun parse(data: ByteArray, offset: Int = 0, size: Int = data.size): ParsedSegment {
        var out: ParsedSegment? = null
        e_2(5).parseWebvttSegment(data, offset, size, SegmentOutput()) { out = it }
        return out!!
    }
    private fun chunk(result: Any? = null, uri: String = "m") =
        ChunkLoadable(ChunkLoadable.Spec(uri), 4, ChunkLoadable.Source("last", mapOf("h" to listOf("v"))), result)
    private fun live(vararg starts: Long, publishMs: Long = 0, utc: UtcTimingElement? = null) =
        DashManifest(starts.map { Period(it) }, true, publishMs, null, utc)
    @Test fun parsesVttcBoxesInWindow() {
        val seg = box("vttc", box("sttg", "align:start".toByteArray()), box("payl", " <b>Hi</b> &amp; bye ".toByteArray())) +
            box("free", ByteArray(3)) + box("vttc", box("payl", "Two".toByteArray())) + box("vttc")
        // Four bytes of padding on each side prove that only the window from offset to offset plus
        // size is read.
        val s = parse(ByteArray(4) { -1 } + seg + ByteArray(4), 4, seg.size)
        // Payload text has its tags removed, its entity decoded and its outer spaces trimmed; a
        // free box adds no cue, and an empty vttc still gives an empty cue.
        assertEquals(listOf("Hi & bye", "Two", ""), s.cues.map { it.text.toString() })
        assertEquals(listOf("start", "center", "center"), s.cues.map { it.align })
        assertEquals(listOf(UNSET, UNSET), listOf(s.startTimeUs, s.durationUs))
        // The 4 trailing bytes are too short to hold an 8-byte header.
        assertEquals("Incomplete Mp4Webvtt Top Level box header found.",
            assertThrows(IllegalArgumentException::class.java) { parse(box("vttc") + ByteArray(4)) }.message)
    }
    @Test fun startAndCancelReported() {
        val c = chunk()
        e_2(src).onChunkLoadStarted(c, 100, 30, 0)
        e_2(src).onChunkLoadStarted(c, 200, 40, 1)
        // The second recorded argument of each call is the LoadEventInfo, and the retry's info
        // carries the source's response headers and the 40 ms duration.
        val (first, retry) = src.calls.map { it[1] as LoadEventInfo }
        assertEquals(listOf(c.loadTaskId, c.dataSpec, 100L), listOf(first.loadTaskId, first.dataSpec, first.elapsedRealtimeMs))
        assertEquals(listOf(c.dataSource.responseHeaders, 40L), listOf(retry.responseHeaders, retry.loadDurationMs))
        e_2(src).onLoadCanceled(c, 5, 6, false)
        assertEquals(listOf("canceled", c, 5L, 6L), src.calls.last())
    }
    @Test fun loadErrorRetryRules() {
        val e = e_2(src)
        for (err in listOf(ParserException("p"), FileNotFoundException(), CleartextNotPermittedException("c"),
            HttpLoadException("h"), IOException(IOException(DataSourceException(2008)))))
            // The last case is an IOException whose cause wraps DataSourceException 2008, which is
            // also expected to be fatal.
            assertSame(LoadErrorAction.DONT_RETRY_FATAL, e.onLoadError(chunk(), 0, 0, err, 1))
        val delays = listOf(1, 4, 9).map { e.onLoadError(chunk(), 0, 0, IOException(DataSourceException(2000)), it) }
        // Error counts 1, 4 and 9 give 0, 3000 and 5000 ms, which is consistent with (count − 1) ×
        // 1000 ms capped at 5000.
        assertEquals(listOf(0L, 3000L, 5000L), delays.map { it.retryDelayMs })
        // The fourth argument of each recorded error call is true for the five fatal cases and
        // false for the three retried ones.
        assertEquals(List(5) { true } + List(3) { false }, src.calls.map { it[3] })
    }
    @Test fun staticManifestApplied() {
        src.manifest = DashManifest(listOf(Period(0), Period(10), Period(20)))
        src.manifestUri = "m"
        src.manifestLoadPending = true
        val m = DashManifest(listOf(Period(20), Period(30)), location = "loc")
        e_2(src).onLoadCompleted(chunk(m), 1000, 300)
        assertSame(m, src.manifest)
        // Two periods before start 20 were dropped, so firstPeriodId is 2; the load start is 1000
        // − 300 = 700; and the location "loc" becomes the manifest URI.
        assertEquals(listOf(2, 700L, 1000L, false, "loc"), with(src) {
            listOf(firstPeriodId, manifestLoadStartTimestampMs, manifestLoadEndTimestampMs, manifestLoadPending, manifestUri)
        })
        assertEquals(listOf("loadCompleted", "processManifest"), src.calls.map { it[0] })
        // An equal but separate "loc" string keeps manifestUri, and the one dropped period raises
        // firstPeriodId to 3.
        e_2(src).onLoadCompleted(chunk(DashManifest(listOf(Period(30))), "loc".toCharArray().concatToString()), 2000, 1)
        assertEquals(listOf(3, "loc"), listOf(src.firstPeriodId, src.manifestUri))
        // Passing the very same string instance as manifestUri makes it switch to the source's
        // last URI, "last".
        e_2(src).onLoadCompleted(chunk(DashManifest(listOf(Period(30))), src.manifestUri!!), 2000, 1)
        assertEquals(listOf(3, "last"), listOf(src.firstPeriodId, src.manifestUri))
    }
    @Test fun staleDynamicReloadsThenFails() {
        val old = live(0, 10)
        src.manifest = old
        src.loadErrorPolicy = LoadErrorPolicy(2)
        src.expiredManifestPublishTimeUs = 1000
        val e = e_2(src)
        // A manifest with fewer periods is not applied; instead a refresh is posted with delay 0.
        e.onLoadCompleted(chunk(live(0)), 5, 1)
        // A publish time of 1 ms is 1000 µs, which is not past expiredManifestPublishTimeUs, so
        // this manifest is refused too and the next refresh waits 1000 ms.
        e.onLoadCompleted(chunk(live(0, 10, publishMs = 1)), 5, 1)
        assertNull(src.manifestFatalError)
        // With LoadErrorPolicy(2), the third refusal sets a fatal error instead of posting another
        // refresh.
        e.onLoadCompleted(chunk(live(0, 10, publishMs = 1)), 5, 1)
        assertTrue(src.manifestFatalError is s0_2)
        assertSame(old, src.manifest)
        val posts = src.calls.filter { it[0] == "postDelayed" }
        assertEquals(listOf(0L, 1000L), posts.map { it[2] })
        assertSame(src.refreshManifestRunnable, posts[0][1])
        val fresh = live(0, 10, publishMs = 2)
        e.onLoadCompleted(chunk(fresh), 5, 1)
        assertSame(fresh, src.manifest)
        assertEquals(0, src.staleManifestReloadAttempt)
        // Accepting a manifest resets the attempt counter, and with no UTC timing element the last
        // recorded call is ["ntp"].
        assertEquals(listOf("ntp"), src.calls.last())
    }
    @Test fun utcTimingBySchemes() {
        fun load(scheme: String, value: String = "", offset: Long = UNSET) = DashMediaSourceImpl().apply {
            elapsedRealtimeOffsetMs = offset
            e_2(this).onLoadCompleted(chunk(live(0, utc = UtcTimingElement("urn:mpeg:dash:utc:$scheme", value))), 400, 100)
        }
        val direct = load("direct:2014", "1970-01-01T00:16:40.5Z")
        // The parsed 1,000,500 ms minus the 400 ms passed as elapsed realtime gives 1,000,100.
        assertEquals(1_000_100L, direct.elapsedRealtimeOffsetMs)
        assertEquals(listOf("processManifest", true), direct.calls.last())
        // With an offset already known, ntp:2014 makes no request and processes the manifest
        // directly, while ntp:2012 with the offset unset records an ntp request.
        assertEquals(listOf("processManifest", true), load("ntp:2014", offset = 7).calls.last())
        assertTrue(load("direct:2012", "soon").calls.last()[1] is ParserException)
        assertTrue(load("http-iso:2014").calls.last()[2] is IsoTimestampParser)
        assertTrue(load("http-xsdate:2012").calls.last()[2] is g)
        assertEquals(listOf("ntp"), load("ntp:2012").calls.last())
        assertEquals("Unsupported UTC timing scheme", (load("sntp:2014").calls.last()[1] as IOException).message)
    }
    @Test fun maybeThrowErrorOrder() {
        val le = IOException()
        var failing = true
        val ml = ManifestLoader { if (failing) throw le }
        ml.fatalError = IOException()
        // The loader's own error is thrown before the stored fatal error.
        assertSame(le, assertThrows(IOException::class.java) { e_2(ml).maybeThrowError() })
        failing = false
        assertSame(ml.fatalError, assertThrows(IOException::class.java) { e_2(ml).maybeThrowError() })
    }
}
