/*
 * Tests the non-composable helpers of SharedUtils through the companion alias U, plus an anonymous
 * subclass for the instance method parseMetadata. Each test feeds typical, boundary and invalid
 * inputs and pins exact results. msg asserts a RuntimeException or a subclass and returns its
 * message, so error texts can be compared word for word. bounds unpacks a packed constraints Long
 * into the same min/max order that checkedConstraints takes. Robolectric supplies the application,
 * resources, permissions and bundles.
 */
package app.util2

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.INTERNET
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Picture
import android.graphics.Rect
import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import android.os.Process
import android.util.JsonReader
import androidx.activity.result.ActivityResult
import androidx.media3.common.Metadata
import androidx.versionedparcelable.ParcelImpl
import app.util2.SharedUtils.Companion as U
import com.appodeal.ads.networking.LoadingError as LE
import com.appodeal.ads.revenue.RevenuePrecision as RP
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.google.common.collect.ImmutableMap
import com.moloco.sdk.publisher.MolocoInitStatus
import com.unity3d.mediation.*
import dash.*
import diff.*
import http.HeaderValueWithParams
import io.sentry.ILogger
import io.sentry.k3_2
import io.sentry.w4_2
import java.io.IOException
import java.io.StringReader
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.*
import kotlinx.coroutines.runBlocking
import legacydash.*
import metadata.MetadataInput
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unit.ConstraintValues as CV

@RunWith(RobolectricTestRunner::class)
class SharedUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun msg(f: () -> Unit) = assertThrows(RuntimeException::class.java, f).message
    private fun bounds(c: Long) = listOf(CV.minWidth(c), CV.maxWidth(c), CV.minHeight(c), CV.maxHeight(c))

    @Test fun constraints() {
        // The cases include unbounded maxima and a wide but short pair, so every field must
        // survive packing and unpacking unchanged.
        for (b in listOf(listOf(10, 100, 5, 50), listOf(0, Int.MAX_VALUE, 0, Int.MAX_VALUE), listOf(1000, 60000, 0, 3)))
            assertEquals(b, bounds(U.checkedConstraints(b[0], b[1], b[2], b[3])))
        val c = U.checkedConstraints(10, 100, 5, 50)
        // Values are clamped into [min, max]: width 150 becomes 100 and 3 becomes 10, height 99
        // becomes 50 and 0 becomes 5.
        assertEquals(listOf(100, 10, 50, 5), listOf(U.constrainWidth(150, c), U.constrainWidth(3, c), U.constrainHeight(99, c), U.constrainHeight(0, c)))
        // A packed size holds the width in the high 32 bits and the height in the low 32 bits;
        // 500×1 becomes 100×5.
        assertEquals((100L shl 32) or 5L, U.constrainSize(c, (500L shl 32) or 1L))
        // Shrinking by 20 takes the width range 10..100 to 0..80, with the minimum floored at 0,
        // while the unbounded height stays unbounded.
        assertEquals(listOf(0, 80, 0, Int.MAX_VALUE), bounds(U.offsetConstraints(-20, 0, U.checkedConstraints(10, 100, 0, Int.MAX_VALUE))))
        // The same width and height give opposite results for last arguments 2 and 8: either only
        // the height is bounded, by 40, or only the width, by 30.
        assertEquals(listOf(0, Int.MAX_VALUE, 0, 40), bounds(U.constraintsWithDefaults(30, 40, 2)))
        assertEquals(listOf(0, 30, 0, Int.MAX_VALUE), bounds(U.constraintsWithDefaults(30, 40, 8)))
        // The width order check runs before the non-negative check, so the negative minimum -5 is
        // reported as an order error.
        assertEquals("maxWidth(-6) must be >= than minWidth(-5)", msg { U.checkedConstraints(-5, -6, 0, 0) })
        // Width passes, and the height order check fires before the negative minimum width is
        // noticed.
        assertEquals("maxHeight(4) must be >= than minHeight(5)", msg { U.checkedConstraints(-1, 4, 5, 4) })
        // With both orders valid, the non-negative check names both minimums in one message.
        assertEquals("minWidth(0) and minHeight(-1) must be >= 0", msg { U.checkedConstraints(0, 4, -1, 4) })
    }

    @Test fun deserializeEventField() {
        val j = JsonReader(StringReader("""{"server_name":"s","environment":"e","release":"r","dist":"d","platform":"p",
            "event_id":"0123456789abcdef0123456789abcdef","tags":{"k":"v"},"extra":{"n":2},"breadcrumbs":[{"m":"x"}],
            "contexts":{"os":{"name":"A"}},"sdk":{"name":"n"},"user":{"id":"u"},"request":{"url":"h"},"debug_meta":{"i":[]},"x":1}"""))
        val r = k3_2(j)
        val e = w4_2()
        val unknown = ArrayList<String>()
        j.beginObject()
        // A false return means the field was not handled, so the loop skips that value itself to
        // keep the reader on the next name.
        while (j.hasNext()) j.nextName().let { if (!U.deserializeEventField(e, it, r, object : ILogger {})) { unknown += it; j.skipValue() } }
        assertEquals(listOf("x"), unknown)
        assertEquals(listOf("s", "e", "r", "d", "p"), listOf(e.l, e.h, e.g, e.m, e.i))
        // The 32 hex digits of event_id become a UUID with dashes inserted.
        assertEquals(UUID.fromString("01234567-89ab-cdef-0123-456789abcdef"), e.b!!.a)
        // Nested JSON is kept as plain maps and lists, and the integer 2 is read as a Long.
        assertEquals(listOf(mapOf("k" to "v"), mapOf("n" to 2L), listOf(mapOf("m" to "x")), mapOf("name" to "A")), listOf(e.f, e.p, e.n, e.c["os"]))
        assertEquals(listOf("n", "u", "h", listOf<Any>()), listOf(e.d!!.a["name"], e.j!!.a["id"], e.e!!.a["url"], e.o!!.a["i"]))
    }

    @Config(qualifiers = "xhdpi")
    @Test fun smallHelpers() {
        // At xhdpi the display density is 2.0, so 31 px is 15.5 dp, which is expected as 16.
        assertEquals(16, U.pxToDp(31f, app))
        // Null elements are written as "null", and items are joined with no spaces.
        assertEquals("a,1,null,c", U.joinWithCommas(listOf("a", 1, null, 'c')))
        assertEquals("", U.joinWithCommas(listOf<Any>()))
        assertEquals(7, U.maxValue(1, 7, 3))
        // The start goes in the high 32 bits and the end in the low 32 bits; a negative value for
        // either must throw.
        assertEquals(0x0000000300000007L, U.packTextRange(3, 7))
        msg { U.packTextRange(-1, 0) }
        msg { U.packTextRange(0, -1) }
        assertEquals("ex.com", U.getUrlHost("https://ex.com/p"))
        // A host that cannot be parsed gives null rather than an exception.
        assertNull(U.getUrlHost("http://a b"))
        assertEquals(Charsets.UTF_8, U.charset(HeaderValueWithParams("text/plain; charset=utf-8")))
        // An unknown charset name and a missing charset parameter both give null.
        assertNull(U.charset(HeaderValueWithParams("charset=nope")))
        assertNull(U.charset(HeaderValueWithParams("text/plain")))
    }

    @Test fun bundles() {
        val b = Bundle()
        val result = ActivityResult(3, null)
        b.putParcelable("r", result)
        b.putParcelable("i", Intent())
        assertSame(result, U.getActivityResult(b, "r"))
        // Only a stored ActivityResult is returned; other parcelable types and missing keys give
        // null.
        assertNull(U.getActivityResult(b, "i"))
        assertNull(U.getActivityResult(b, "none"))
        val token = VersionedToken()
        val inner = Bundle()
        // The token is read from a bundle nested under this key, where entry "a" must be a
        // ParcelImpl that wraps it.
        val session = Bundle().apply { putParcelable("android.support.v4.media.session.SESSION_TOKEN2", inner) }
        inner.putParcelable("a", ParcelImpl(token))
        assertSame(token, U.readSessionToken(session))
        inner.putParcelable("a", Intent())
        assertNull(U.readSessionToken(session))
        inner.putParcelable("a", ParcelImpl(token))
        // Writing the bundle to a Parcel and reading it back makes both helpers work on
        // unmarshalled copies, so only values, not identities, can be compared.
        val parcel = android.os.Parcel.obtain().apply { writeBundle(Bundle().apply { putBundle("s", session); putParcelable("r", result) }); setDataPosition(0) }
        val copy = parcel.readBundle(javaClass.classLoader)!!
        assertEquals(3, (U.getActivityResult(copy, "r") as ActivityResult).resultCode)
        assertNotNull(U.readSessionToken(copy.getBundle("s")!!))
        assertNull(U.readSessionToken(Bundle()))
    }

    @Test fun resources() {
        // The attribute resolves to the resource id it references, here an animation.
        val id = U.resolveAttributeResource(app, android.R.attr.activityOpenEnterAnimation)
        assertEquals("anim", app.resources.getResourceTypeName(id))
        assertEquals(-1, U.resolveAttributeResource(app, android.R.attr.textColor))
        val p = Picture()
        p.beginRecording(30, 20)
        p.endRecording()
        val d = PictureDrawable(p)
        d.setBounds(1, 2, 3, 4)
        // The bitmap takes the picture's intrinsic 30×20 size, not the 2×2 bounds, and the
        // drawable's bounds are unchanged afterward.
        val bitmap = U.toBitmap(d)
        assertEquals(listOf(30, 20), listOf(bitmap.width, bitmap.height))
        assertEquals(Rect(1, 2, 3, 4), d.bounds)
    }

    @Test fun levelPlay() {
        val data = U.toImpressionLevelData(LevelPlayAdInfo(0.5, "BID", "net"))!!
        // Revenue 0.5 gives an eCPM of 500, which is revenue times 1000, and precision "BID" maps
        // to Exact.
        assertEquals(listOf(500.0, 0.5, "USD", RP.Exact, "net"), listOf(data.ecpm, data.revenue, data.currency, data.precision, data.network))
        assertEquals("""{"revenue":0.5,"precision":"BID","ad_network":"net"}""", data.json.toString())
        // A NaN revenue yields no data at all, while an unknown precision string maps to
        // Undefined.
        assertNull(U.toImpressionLevelData(LevelPlayAdInfo(Double.NaN, "BID", null)))
        assertEquals(listOf(RP.Estimated, RP.PublisherDefined, RP.Undefined),
            listOf("CPM", "RATE", "x").map { U.toImpressionLevelData(LevelPlayAdInfo(1.0, it, null))!!.precision })
        // Codes that are not listed, such as 1, fall through to NoFill.
        assertEquals(listOf(LE.IncorrectAdunit, LE.IncorrectAdunit, LE.InternalError, LE.RequestError,
            LE.ShowFailed, LE.ShowFailed, LE.NoFill),
            listOf(624, 626, 625, 627, 628, 631, 1).map { U.toLoadingError(LevelPlayAdError(it)) })
    }

    /**
     * Both the direct and the async parameter forms must resolve the activity to the application.
     */
    @Test fun resolveApplicationContext() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertSame(app, U.resolveApplicationContext(ConsentUpdateRequestParameters(activity)))
        assertSame(app, U.resolveApplicationContext(ConsentUpdateRequestParametersAsync { activity }))
    }

    @Test fun dispatchInitResult() {
        val status = MolocoInitStatus(true, "ok")
        val got = LinkedBlockingQueue<Pair<*, *>>()
        // The callback records its thread, and the result must arrive on a thread other than the
        // caller's.
        U.dispatchInitResult({ got.add(it to Thread.currentThread()) }, status)
        // poll returns null after 5 seconds, and destructuring null then fails the test.
        val (s, t) = got.poll(5, TimeUnit.SECONDS)
        assertSame(status, s)
        assertNotSame(Thread.currentThread(), t)
    }

    @Test fun dataSpecs() {
        val headers = ImmutableMap.of("h", "v")
        val ranged = RangedUri("seg.mp4", 100, 50)
        val s = U.buildDataSpec(Representation(listOf(BaseUrl("http://a/x/")), null), "http://b/y/", ranged, 4, headers)
        assertEquals(listOf("http://b/y/seg.mp4", 1, 100L, 50L, 4, headers, "http://a/x/seg.mp4"),
            listOf(s.uri.toString(), s.httpMethod, s.position, s.length, s.flags, s.httpRequestHeaders, s.key))
        // A representation cache key, here with no base URLs, becomes the key directly.
        assertEquals("ck", U.buildDataSpec(Representation(listOf(), "ck"), "http://b/", ranged, 0, headers).key)
        assertEquals("http://b/y/", U.buildDataSpec(Representation(listOf(BaseUrl("http://a/")), null), "http://b/y/", RangedUri("", 0, 1), 0, headers).uri.toString())
        val l = U.buildLegacyDataSpec(LegacyRepresentation(listOf(LegacyBaseUrl("http://a/x/")), null), "http://b/y/",
            LegacyRangedUri("../s", 7, -1), 2, headers)
        assertEquals(listOf("http://b/s", 1, null, 7L, -1L, 2, headers, "http://a/s"),
            listOf(l.uri.toString(), l.httpMethod, l.httpBody, l.position, l.length, l.flags, l.httpRequestHeaders, l.key))
        assertEquals("ck", U.buildLegacyDataSpec(LegacyRepresentation(listOf(), "ck"), "http://b/", LegacyRangedUri("s", 0, 1), 0, headers).key)
    }

    @Test fun indexChecks() {
        // The element index must be below size, the position index may equal size, and a range may
        // end at size.
        U.checkElementIndex(2, 3)
        U.checkPositionIndex(3, 3)
        U.checkRangeIndexes(0, 3, 3)
        assertEquals("index: 3, size: 3", msg { U.checkElementIndex(3, 3) })
        assertEquals("index: 4, size: 3", msg { U.checkPositionIndex(4, 3) })
        assertEquals("index: -1, size: 3", msg { U.checkPositionIndex(-1, 3) })
        assertEquals("fromIndex: 2, toIndex: 4, size: 3", msg { U.checkRangeIndexes(2, 4, 3) })
        // A reversed range gets its own message even when both ends are within size.
        assertEquals("fromIndex: 2 > toIndex: 1", msg { U.checkRangeIndexes(2, 1, 3) })
    }

    @Test fun checkSelfPermission() {
        assertEquals(-1, U.checkSelfPermission(app, ACCESS_FINE_LOCATION))
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, INTERNET)
        assertEquals(0, U.checkSelfPermission(app, ACCESS_FINE_LOCATION))
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        // Ignoring the fine-location app op turns the result into -2 although the permission is
        // still granted; INTERNET, which has no op set, is unaffected.
        assertEquals(-2, U.checkSelfPermission(app, ACCESS_FINE_LOCATION))
        assertEquals(0, U.checkSelfPermission(app, INTERNET))
    }

    @Test fun closeAndCompare() {
        U.closeQuietly(null)
        // An IOException from close is swallowed, but other exceptions propagate.
        U.closeQuietly { throw IOException() }
        assertThrows(IllegalStateException::class.java) { U.closeQuietly { throw IllegalStateException() } }
        // compareTo throws, which proves that the same instance compares as 0 without calling it.
        val throwing = object : Comparable<Any?> { override fun compareTo(other: Any?) = throw AssertionError() }
        val a = "a" as Comparable<Any?>
        // Two nulls and the same instance give 0, null sorts before non-null, and other pairs use
        // compareTo.
        assertEquals(listOf(0, 0, -1, 1, -1), listOf(U.compareNullable(null, null), U.compareNullable(throwing, throwing),
            U.compareNullable(null, a), U.compareNullable(a, null), U.compareNullable(a, "b" as Comparable<Any?>)))
    }

    @Test fun parseMetadata() {
        // The subclass stubs every overridable member, and decodeMetadata echoes its arguments so
        // the test sees what parseMetadata passes on.
        val utils = object : SharedUtils() {
            override fun decodeMetadata(buffer: MetadataInput, data: ByteBuffer) = Metadata(listOf(buffer, data))
            override fun onEntryAdded(entry: DiffItem, next: DiffItem) {}
            override fun filterByKey(list: List<*>, keyName: String) = list
            override fun areItemsSame(state: DiffCallback, expected: DiffItem, update: DiffItem) = false
            override fun areContentsEqual(state: DiffCallback, expected: DiffItemCell, update: DiffItemCell) = false
            override fun arePayloadsEqual(state: DiffCallback, expected: Any?, update: Any?) = false
            override fun onThreadBound(entry: DiffItem, thread: Thread) {}
        }
        val input = MetadataInput(ByteBuffer.wrap(ByteArray(4)))
        // A heap buffer at position 0 is passed on unchanged together with its input.
        assertEquals(listOf(input, input.data), utils.parseMetadata(input).entries)
        // The rejected buffers are one with position 1, a direct buffer with no backing array, and
        // a slice whose backing array starts at offset 1.
        for (bad in listOf(ByteBuffer.wrap(ByteArray(4)).position(1), ByteBuffer.allocateDirect(4), ByteBuffer.wrap(ByteArray(4), 1, 2).slice()))
            assertThrows(IllegalArgumentException::class.java) { utils.parseMetadata(MetadataInput(bad as ByteBuffer)) }
    }
}
