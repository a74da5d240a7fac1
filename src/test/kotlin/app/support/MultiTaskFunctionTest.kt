/*
 * Robolectric tests for MultiTaskFunction, whose invoke result depends on the integer index paired
 * with the data object. Some indices format log text from the data. Others fire callbacks, build
 * SQLite helpers, decode bitmaps, list class-path roots, read device IDs and hardware details, or
 * make coroutine scopes. The run helper builds and invokes one function per call, so each
 * assertion pins down the behaviour of one index.
 */
package app.support

import android.content.*
import android.content.pm.ConfigurationInfo
import android.database.*
import android.database.sqlite.*
import android.graphics.Bitmap
import android.graphics.drawable.*
import android.hardware.*
import android.hardware.fingerprint.*
import android.hardware.input.*
import android.media.*
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.BaseInputConnection
import androidx.compose.ui.platform.AndroidComposeView
import app.cache.EvictionPolicy
import app.coroutines.DispatcherHolder
import app.labels.LabelledHolder
import app.results.SupplierHolder
import app.sources.*
import app.supply.ValueSupplier
import app.ui.dialog.DismissableDialog
import app.ui.icons.*
import app.ui.overlay.OverlayView
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.*
import okio.*
import okio.Buffer
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers
import t0.t_2
import w7.e_2.*
import java.awt.image.BufferedImage
import java.io.*
import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN
import java.text.BreakIterator
import java.util.*
import java.util.zip.*
import javax.imageio.ImageIO
import kotlin.coroutines.ContinuationInterceptor
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class MultiTaskFunctionTest {
    /**
     * A fresh folder per test holds the jar that roots() writes, and it is also the directory root
     * that roots() reports.
     */
    @get:Rule val tmp = org.junit.rules.TemporaryFolder()
    private val dir get() = tmp.root
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * Builds a MultiTaskFunction for one data object and index and returns what invoke gives.
     */
    private fun run(data: Any?, i: Int) = MultiTaskFunction(data, i).invoke()

    @Test fun viewsHoldersAndTexts() {
        // Expects the phone answer for Robolectric's default screen.
        assertEquals("phone", run(HostView(ctx), 0))
        assertEquals("r", run(AsyncImagePainter("r"), 1))
        val host = IconHost(ColorDrawable())
        (run(host, 2) as IconAdapter).let { assertSame(host, it.host); assertSame(host.icon, it.icon) }
        // Index 3 appends the ref's element to a fixed clipping message.
        assertEquals("Check failed: view is completely clipped - v", run(Ref.ObjectRef<String>().apply { element = "v" }, 3))
        val label = LabelledHolder("x")
        // Index 18 appends " @" and the holder's hash code in hex.
        assertEquals("x @" + Integer.toHexString(label.hashCode()), run(label, 18))
        // Indices 25 to 28 fill fixed log templates with, in turn, the free-space percent, the
        // pair's second value, the list items joined by newlines, and the string itself.
        assertEquals("Cleanup is skipped due not existing eviction policy (free space 20%)", run(EvictionPolicy(20), 25))
        assertEquals("Return from cache: k", run(1 to "k", 26))
        assertEquals("Download and score stat:\na\nb", run(arrayListOf("a", "b"), 27))
        assertEquals("Unhold holder's media files, holder: h", run("h", 28))
    }

    @Test fun callbacksAndForwards() {
        val got = ArrayList<Any>()
        // Each of the three objects gets its c list prefilled and a callback that records into
        // got.
        val maps = listOf(listOf(1, 2), listOf(3), listOf(9)).map { o0.w_2 { x -> got += x }.apply { c.addAll(it) } }
        // With 2 passed to g0.g, only the first two objects are drained: 1, 2 and 3 arrive and
        // those lists empty, while the third keeps 9.
        run(d8.a2_2().apply { d = g0.g<Any>(maps.toTypedArray<Any?>(), 2) }, 6)
        assertEquals(listOf(1, 2, 3), got)
        assertEquals(listOf(emptyList(), emptyList(), listOf(9)), maps.map { it.c })
        var closed = false
        // Index 7 fires the overlay's close callback.
        run(OverlayView(ctx).apply { onCloseClickListener = { closed = true } }, 7)
        assertTrue(closed)
        // Index 8 wraps the string in a q1.c_2 whose a keeps it.
        assertEquals("b", (run(q1.k_2("b"), 8) as q1.c_2).a)
        // Index 10 runs the lambda, which resets closed, and answers true.
        assertEquals(true, run({ closed = false }, 10))
        assertFalse(closed)
        val states = ArrayList<t_2>()
        // Index 11 passes the state to the callback only for Inactive; Active records nothing.
        for (s in listOf(t_2.Active, t_2.Inactive)) run(t0.d_2({ x: t_2 -> states += x }, s), 11)
        assertEquals(listOf(t_2.Inactive), states)
        val dialog = DismissableDialog(ctx).apply { show() }
        // Index 12 dismisses the dialog that was shown just before.
        run(dialog, 12)
        assertFalse(dialog.isShowing)
        // Index 13 wraps the supplier's outcome in a Result. A value becomes success, and a throw
        // becomes a failure holding that same exception; it must be the same instance, since these
        // exceptions compare by identity.
        assertEquals(Result.success(5), run(SupplierHolder(ValueSupplier { 5 }), 13))
        val e = IllegalStateException()
        assertEquals(Result.failure<Int>(e), run(SupplierHolder(ValueSupplier { throw e }), 13))
        // Index 14 gives an input connection for a compose view.
        assertTrue(run(g7.m_2(AndroidComposeView(ctx)), 14) is BaseInputConnection)
    }

    @Test fun sqliteHelper() {
        // A version-1 callback whose b creates table t, so the later insert proves that it ran.
        val cb = object : n6.c_2(1) { override fun b(db: SQLiteDatabase) = db.execSQL("create table t(x)") }
        // With the first flag true and h set, index 4 places the file under noBackupFilesDir and
        // turns on write-ahead logging.
        val h = run(n6.h_2(ctx, "a.db", cb, true, false).apply { h = true }, 4) as SQLiteOpenHelper
        assertEquals(File(ctx.noBackupFilesDir, "a.db").absolutePath, h.databaseName)
        assertTrue(h.writableDatabase.isWriteAheadLoggingEnabled)
        h.writableDatabase.execSQL("insert into t values(1)")
        // With the first flag false, the name stays bare.
        val p = run(n6.h_2(ctx, "b.db", cb, false, false), 4) as SQLiteOpenHelper
        assertEquals("b.db", p.databaseName)
    }

    /**
     * Makes a w×h JPEG with ImageIO and splices the app1 block, which carries the orientation
     * value, in after the image's first two bytes. app1 is 10 + 22 = 32 bytes, so the length byte
     * written is 34.
     */
    private fun jpeg(w: Int, h: Int, orientation: Int = 1): ByteArray {
        val b = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val app1 = "Exif\u0000\u0000II*\u0000".toByteArray() +
            byteArrayOf(8, 0, 0, 0, 1, 0, 0x12, 1, 3, 0, 1, 0, 0, 0, orientation.toByte(), 0, 0, 0, 0, 0, 0, 0)
        return byteArrayOf(-1, -40, -1, -31, 0, (app1.size + 2).toByte()) + app1 + b.copyOfRange(2, b.size)
    }

    /**
     * Decodes through index 5 with the given scale mode, target size, orientation policy and
     * format flags. It reports width x height, the bitmap config and r.b, which in these cases is
     * true only when the output size differs from the source.
     */
    private fun decode(
        src: Any, scale: w7.e_2 = FILL, size: w7.f_2 = w7.f_2.c, policy: n7.a_2 = n7.a_2.IGNORE,
        rgb565: Boolean = false, noUpscale: Boolean = false, meta: Any? = null,
    ): String {
        val o = n7.b_2(ctx, Bitmap.Config.ARGB_8888, null, size, scale, noUpscale, rgb565, true)
        // A byte array is wrapped in an okio Buffer; a Source is used as given.
        val r = run(n7.d_2(n7.c_2((src as? Source ?: Buffer().write(src as ByteArray)).buffer(), meta), o, policy), 5) as n7.e_2
        return (r.a as BitmapDrawable).bitmap.let { "${it.width}x${it.height} ${it.config} ${r.b}" }
    }

    @Test fun bitmapScaling() {
        val big = jpeg(400, 300)
        val (box, large) = listOf(100, 1000).map { w7.f_2(w7.b_2(it), w7.b_2(it)) }
        // Fitting 400x300 into a 100 box: FILL scales by the larger ratio, 1/3, to 133x100, and
        // FIT by the smaller ratio, 1/4, to 100x75.
        assertEquals("133x100 ARGB_8888 true", decode(big, FILL, box))
        assertEquals("100x75 ARGB_8888 true", decode(big, FIT, box))
        // FIT into a 1000 box scales up 2.5 times, while noUpscale keeps 400x300.
        assertEquals("1000x750 ARGB_8888 true", decode(big, FIT, large))
        assertEquals("400x300 ARGB_8888 false", decode(big, FIT, large, noUpscale = true))
        // The default size keeps 400x300, and rgb565 switches the config.
        assertEquals("400x300 RGB_565 false", decode(big, rgb565 = true))
        // The n7.m_2(80) metadata doubles a 40-wide image to 80x60.
        assertEquals("80x60 ARGB_8888 true", decode(jpeg(40, 30), meta = n7.m_2(80)))
    }

    @Test fun bitmapExifAndFailures() {
        val sizes = listOf(6 to n7.a_2.IGNORE, 6 to n7.a_2.RESPECT_PERFORMANCE, 8 to n7.a_2.RESPECT_ALL)
        // Orientation 6 swaps the result to 30x40 unless the policy is IGNORE, and orientation 8
        // swaps it under RESPECT_ALL.
        assertEquals(listOf("40x30", "30x40", "30x40"), sizes.map { decode(jpeg(40, 30, it.first), policy = it.second).take(5) })
        // A read error comes out as the same IOException, not wrapped.
        val failing = object : Source by Buffer() { override fun read(s: Buffer, n: Long): Long = throw IOException("boom") }
        assertEquals("boom", assertThrows(IOException::class.java) { decode(failing) }.message)
        // Once invalid data is no longer allowed, nine zero bytes fail to decode with
        // IllegalStateException.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        assertThrows(IllegalStateException::class.java) { decode(ByteArray(9)) }
    }

    /**
     * Builds an archive in memory in which each named entry holds the single byte 1.
     */
    private fun zip(vararg names: String) = ByteArrayOutputStream().also { o ->
        ZipOutputStream(o).use { z -> names.forEach { z.putNextEntry(ZipEntry(it)); z.write(1) } }
    }.toByteArray()

    /**
     * Writes the jar into the temp folder and runs index 9 with a loader whose resources are the
     * folder for the empty name and the jar's manifest for any other name.
     */
    private fun roots(jar: ByteArray): List<Pair<*, *>> {
        val f = File(dir, "x.jar").apply { writeBytes(jar) }
        val loader = object : ClassLoader(null) {
            override fun getResources(name: String) = Collections.enumeration(
                listOf(if (name == "") dir.toURI().toURL() else URL("jar:${f.toURI()}!/META-INF/MANIFEST.MF"))
            )
        }
        return run(qq.e_2(loader, pq.n_2(FileSystem.SYSTEM)), 9) as List<Pair<*, *>>
    }

    /**
     * The message of the IOException that roots raises for bad jar bytes.
     */
    private fun failure(jar: ByteArray) = assertThrows(IOException::class.java) { roots(jar) }.message

    @Test fun classPathRoots() {
        val jar = zip("META-INF/MANIFEST.MF", "a.txt", "b/C.class")
        // The plain archive and its zip64 form must read the same.
        for (bytes in listOf(jar, zip64(jar))) {
            val r = roots(bytes)
            // The two roots are the temp folder and the archive's own root.
            assertEquals(listOf(dir.toOkioPath(), "/".toPath()), r.map { it.second })
            val zip = r[1].first as pq.l0_2
            // Class entries are left out of the archive's index, its listings and its exists
            // checks, while other files stay readable.
            assertEquals(setOf("/META-INF/MANIFEST.MF".toPath(), "/a.txt".toPath()), zip.d.keys)
            assertEquals(listOf("/META-INF".toPath(), "/a.txt".toPath()), zip.a.list("/".toPath()))
            // Reads back the one byte that zip() wrote.
            assertEquals(1, zip.a.read("a.txt".toPath()) { readByte().toInt() }); assertFalse(zip.a.exists("/b/C.class".toPath()))
            assertFalse("/b/C.class".toPath() in zip.a.listRecursively("/".toPath()).toList())
        }
        // Nine bytes cannot hold the 22-byte end record; 99 zero bytes have room for it but no
        // signature.
        assertEquals("not a zip: size=9", failure(ByteArray(9)))
        assertEquals("not a zip: end of central directory signature not found", failure(ByteArray(99)))
        // Setting the byte four bytes into the end record to 1 marks the archive as spanned, and
        // it is refused.
        assertEquals("unsupported zip: spanned", failure(jar.copyOf().also { it[it.size - 18] = 1 }))
    }

    /**
     * Moves the end record's counts and directory offset into an inserted 76-byte block, a 56-byte
     * record followed by a 20-byte locator, and sets the original fields to all ones.
     */
    private fun zip64(z: ByteArray): ByteArray {
        val end = z.size - 22
        val eocd = ByteBuffer.wrap(z.copyOfRange(end, z.size)).order(LITTLE_ENDIAN)
        // n is the entry count read at offset 10 of the end record.
        val n = eocd.getShort(10).toLong()
        val extra = ByteBuffer.allocate(76).order(LITTLE_ENDIAN).putInt(0x06064b50).putLong(44).putInt(0).putLong(0)
            .putLong(n).putLong(n).putLong(0).putLong(eocd.getInt(16).toLong())
            .putInt(0x07064b50).putInt(0).putLong(end.toLong()).putInt(1)
        eocd.putShort(8, -1).putShort(10, -1).putInt(16, -1)
        // The block starts where the end record used to be, so the locator's offset, end, points
        // at the new record.
        return z.copyOf(end) + extra.array() + eocd.array()
    }

    @Test fun androidAndGsfIds() {
        // Index 15 reads the secure android_id setting.
        Settings.Secure.putString(ctx.contentResolver, "android_id", "abc")
        assertEquals("abc", run(j4.c_2(ctx.contentResolver), 15))
        val gsf = jl.g(ctx.contentResolver, 0)
        // With no gservices provider, index 16 gives null; once one is registered, the provider's
        // 255 comes back as hex ff.
        assertNull(run(gsf, 16))
        Robolectric.setupContentProvider(Gsf::class.java, "com.google.android.gsf.gservices")
        assertEquals("ff", run(gsf, 16))
    }

    /**
     * Answers any query with one row: the first selection argument as the key and 255 as the
     * value.
     */
    class Gsf : SearchRecentSuggestionsProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("key", "value")).apply { addRow(arrayOf(a!![0], "255")) }
    }

    @Test fun wordBoundary() {
        val words = (run(x1.a_2(x1.c_2(x1.b_2(0).apply { textLocale = Locale.US }), x1.d_2("hello big world")), 17) as oi.p_2).b as BreakIterator
        // In "hello big world" the boundary after offset 6, the b, is 9, the end of big.
        assertEquals(9, words.following(6))
    }

    @Test fun deviceQueries() {
        val mime = "audio/mp4a-latm"
        val aac = MediaFormat.createAudioFormat(mime, 44100, 2)
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c.aac").setCapabilities(caps).build())
        // Index 19 lists each registered codec with its MIME types.
        assertEquals(listOf(y8.k_2("c.aac", listOf(mime))), run(y8.c_2(MediaCodecList(MediaCodecList.ALL_CODECS)), 19))
        val fm = Shadow.extract<ShadowFingerprintManager>(ctx.getSystemService(FingerprintManager::class.java))
        // The setup steps add up in order: no hardware, then hardware, then an enrolled
        // fingerprint. Through index 20 these give NOT_SUPPORTED, SUPPORTED and ENABLED.
        val states = listOf({}, { fm.setIsHardwareDetected(true) }, { fm.setDefaultFingerprints(1) }).map { it(); run(y8.h_2(o2.c_2(ctx)), 20) }
        assertEquals(listOf(y8.i_2.NOT_SUPPORTED, y8.i_2.SUPPORTED, y8.i_2.ENABLED), states)
        val am = ctx.getSystemService(android.app.ActivityManager::class.java)
        // 0x30001 holds major version 3 in its high 16 bits and minor version 1 in its low bits,
        // so index 21 yields 3.1.
        shadowOf(am).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30001 })
        assertEquals("3.1", run(io.bidmachine.x1_2(am), 21))
        val im = ctx.getSystemService(InputManager::class.java)
        Shadow.extract<ShadowInputManager>(im).addInputDevice(ShadowInputDevice.makeInputDeviceNamed("pad").also { shadowOf(it).setVendorId(7) })
        // Index 22 lists input devices by name and by vendor id as a string.
        assertTrue(y8.j_2("pad", "7") in run(xk.c_2(im), 22) as List<*>)
        val sm = ctx.getSystemService(SensorManager::class.java)
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT).also { shadowOf(it).setName("light"); ReflectionHelpers.setField(it, "mVendor", "acme") })
        // Index 23 lists sensors by name and vendor.
        assertEquals(listOf(y8.o_2("light", "acme")), run(y8.h_2(sm), 23))
    }

    @Test fun scopesOverDispatchers() {
        // Indices 24 and 99 both build a scope whose interceptor is the wrapped dispatcher.
        for ((data, i) in listOf(DispatcherHolder(Dispatchers.IO) to 24, SourceHolder(DispatcherSource(Dispatchers.IO)) to 99)) {
            val c = (run(data, i) as CoroutineScope).coroutineContext
            assertSame(Dispatchers.IO, c[ContinuationInterceptor])
        }
    }
}
