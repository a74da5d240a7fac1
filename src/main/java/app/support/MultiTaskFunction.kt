/*
 * Implements one zero-argument function whose behaviour is picked by the index given at
 * construction. Each branch casts data to the type that branch expects and builds its return value
 * from it. The branches range from short log and error messages, through device queries
 * (identifiers, codecs, sensors, input devices, GL version), to two long routines: a bitmap decode
 * with sampling, scaling and EXIF flip and rotation, and a scan of class-loader roots that parses
 * zip central directories. The instance holds only data and index, both read-only, and an index
 * outside 0 to 28 reaches the fallback after the when.
 */
package app.support

import android.app.ActivityManager
import android.content.ContentResolver
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.media.MediaCodecList
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.BaseInputConnection
import androidx.compose.ui.platform.AndroidComposeView
import androidx.fragment.app.y_2
import app.cache.EvictionPolicy
import app.coroutines.DispatcherHolder
import app.device.ContextUtils
import app.device.DeviceCheck
import app.labels.LabelledHolder
import app.results.SupplierHolder
import app.sources.SourceHolder
import app.supply.ValueSupplier
import app.ui.dialog.DismissableDialog
import app.ui.icons.IconAdapter
import app.ui.icons.IconHost
import app.ui.overlay.OverlayView
import coil.compose.AsyncImagePainter
import io.bidmachine.b1_2
import io.bidmachine.x1_2
import java.io.File
import java.io.IOException
import java.net.URI
import java.text.BreakIterator
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * data is untyped, and each index decides its type; passing data of another type for a given index
 * fails with a ClassCastException inside invoke, not at construction.
 */
class MultiTaskFunction(val data: Any?, val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The when returns straight from every listed branch, so control only reaches the final return
     * for unlisted indexes, including negative ones.
     */
    override operator fun invoke(): Any? {
        when (index) {
            // The HostView's context is passed through ContextUtils.wrap before DeviceCheck reads
            // the device from it.
            0 -> return DeviceCheck.getDevice(ContextUtils.wrap((data as HostView).context))
            1 -> return (data as AsyncImagePainter).request
            2 -> return run {
                val host = data as IconHost
                // The adapter gets both the host and the host's current icon, read at call time.
                IconAdapter(host, host.icon)
            }
            // Reads the ref's element when the message is built, so the text shows whatever the
            // ref holds at that moment.
            3 -> return "Check failed: view is completely clipped - ${(data as Ref.ObjectRef<*>).element}"
            4 -> return run {
                val factory = data as n6.h_2
                val context = factory.b
                // The noBackupFilesDir path is used only when both a name (c) exists and flag e is
                // set; otherwise c is passed on unchanged, even when it is null.
                val helper: SQLiteOpenHelper = if (factory.c != null && factory.e) {
                    n6.g(
                        context,
                        File(context.noBackupFilesDir, factory.c).absolutePath,
                        n6.d_2(),
                        factory.d,
                        factory.f,
                    )
                } else {
                    n6.g(
                        context,
                        factory.c,
                        n6.d_2(),
                        factory.d,
                        factory.f,
                    )
                }
                // Write-ahead logging is set from flag h on the helper before it is returned, so
                // callers get it already configured.
                helper.apply {
                    setWriteAheadLoggingEnabled(factory.h)
                }
            }
            5 -> return run {
                val options = BitmapFactory.Options()
                val decoder = data as n7.d_2
                val imageSource = decoder.a_5
                // exceptionSource wraps the image source, and its field c is checked after each of
                // the three reads below. A read failure is thrown as its own exception before the
                // null-bitmap check can report it.
                val exceptionSource = aq.c_2(imageSource.h())
                val source = pq.b_2.d(exceptionSource)

                // Read only the bounds from a peeked copy of the source.
                options.inJustDecodeBounds = true
                // This first pass fills only outWidth, outHeight, outMimeType and outConfig. It
                // reads a wrapped copy of source, so source itself stays unread for the final
                // decode.
                BitmapFactory.decodeStream(cn.t_2(pq.b_2.d(pq.a0_2(source)), 3), null, options)
                val boundsException = exceptionSource.c
                if (boundsException != null) {
                    throw boundsException
                }
                options.inJustDecodeBounds = false

                // Read the EXIF orientation depending on the decoder's policy.
                val outMimeType = options.outMimeType
                // Policy 0 never reads EXIF, policy 1 reads it only for MIME types in n7.j_2.a,
                // and policy 2 always reads it. Any other value throws.
                val policy = s.e_2.c(decoder.d)
                val exifData: n7.g = when {
                    policy == 0 -> n7.g.c
                    policy == 1 && (outMimeType == null || !n7.j_2.a.contains(outMimeType)) -> n7.g.c
                    policy == 1 || policy == 2 -> {
                        val exif = l3.g(n7.h_2(cn.t_2(pq.b_2.d(pq.a0_2(source)), 3)))
                        val orientation = exif.c()
                        // Orientations 2, 4, 5 and 7 count as flipped; the rotation in degrees
                        // comes from exif.l().
                        val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                        n7.g(flipped, exif.l())
                    }
                    else -> throw y_2(0)
                }
                val exifException = exceptionSource.c
                if (exifException != null) {
                    throw exifException
                }

                // Requesting an immutable bitmap is fine here, because the flip and rotate step
                // below draws into a new bitmap and never edits the decoded one.
                options.inMutable = false
                val requestOptions = decoder.b
                val colorSpace = requestOptions.c
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = requestOptions.h
                val rotationDegrees = exifData.b
                var bitmapConfig = requestOptions.b
                val isFlipped = exifData.a
                // A flip or rotation forces ARGB_8888 when no config or HARDWARE was asked for,
                // since the result is redrawn through a Canvas into a new bitmap of the decoded
                // config.
                if ((isFlipped || rotationDegrees > 0) &&
                    (bitmapConfig == null || bitmapConfig == Bitmap.Config.HARDWARE)
                ) {
                    bitmapConfig = Bitmap.Config.ARGB_8888
                }
                // With option g set, an ARGB_8888 JPEG drops to RGB_565, halving bytes per pixel.
                // Any other format or config is left as it is.
                if (requestOptions.g &&
                    bitmapConfig == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    bitmapConfig = Bitmap.Config.RGB_565
                }
                // A source whose natural config is RGBA_F16 keeps it unless HARDWARE was chosen,
                // so wide-range images are not narrowed.
                options.inPreferredConfig =
                    if (options.outConfig == Bitmap.Config.RGBA_F16 && bitmapConfig != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        bitmapConfig
                    }

                val metadata = imageSource.d()
                val context = requestOptions.a
                val size = requestOptions.d
                // For metadata of type n7.m_2 with size w7.f_2.c, no sampling is done. The bitmap
                // is scaled by the ratio of the source density to the display density.
                if (metadata is n7.m_2 && size == w7.f_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.d
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // Bounds of zero or less, as when the bounds pass read no header, turn off
                    // sampling and scaling.
                    if (outWidth > 0 && outHeight > 0) {
                        // The source size already accounts for the EXIF rotation.
                        val srcWidth = if (rotationDegrees == 90 || rotationDegrees == 270) outHeight else outWidth
                        val srcHeight = if (rotationDegrees == 90 || rotationDegrees == 270) outWidth else outHeight
                        val scale = requestOptions.e
                        val dstWidth = if (size == w7.f_2.c) srcWidth else y7.e_2.e(size.a, scale)
                        val dstHeight = if (size == w7.f_2.c) srcHeight else y7.e_2.e(size.b, scale)

                        // highestOneBit rounds each ratio down to a power of two. For 4000x3000 to
                        // 1000x1000 that gives 4 and 2; FILL takes 2 and FIT takes 4.
                        val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (scale) {
                            w7.e_2.FILL -> Math.min(widthSampleSize, heightSampleSize)
                            w7.e_2.FIT -> Math.max(widthSampleSize, heightSampleSize)
                        }
                        // A target larger than the source makes the ratio 0, which is raised to 1
                        // so sampling never enlarges.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize

                        val sampleSizeDouble = sampleSize.toDouble()
                        // These are the scale still needed after sampling. In the 4000x3000 FILL
                        // case, sampling by 2 leaves 2000x1500, so the factors are 0.5 and about
                        // 0.667, and FILL keeps 0.667.
                        val widthPercent = dstWidth / (srcWidth / sampleSizeDouble)
                        val heightPercent = dstHeight / (srcHeight / sampleSizeDouble)
                        var multiplier = when (scale) {
                            w7.e_2.FILL -> Math.max(widthPercent, heightPercent)
                            w7.e_2.FIT -> Math.min(widthPercent, heightPercent)
                        }
                        // With option f set, the result is never upscaled past the sampled size.
                        if (requestOptions.f && multiplier > 1.0) {
                            multiplier = 1.0
                        }

                        // In the FIT case above, sampling by 4 leaves 1000x750, giving factors 1.0
                        // and 1.333. The minimum is exactly 1.0, so inScaled is turned off.
                        val isExact = multiplier == 1.0
                        options.inScaled = !isExact
                        if (!isExact) {
                            if (multiplier > 1.0) {
                                // Upscaling.
                                options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                // Downscaling.
                                options.inDensity = Int.MAX_VALUE
                                // For a multiplier of 0.667, target density is about two thirds of
                                // Int.MAX_VALUE, so BitmapFactory shrinks by that ratio.
                                options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // Decode the bitmap.
                val decoded = source.use { BitmapFactory.decodeStream(cn.t_2(it, 3), null, options) }
                val decodeException = exceptionSource.c
                if (decodeException != null) {
                    throw decodeException
                }
                // checkNotNull throws IllegalStateException with this text when decoding yields
                // nothing but no read exception was recorded.
                var bitmap: Bitmap = checkNotNull(decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                // The density is set to the display's, so later drawing does not rescale a bitmap
                // that was already scaled during decode.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation to the bitmap.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val dx = bitmap.width / 2.0f
                    val dy = bitmap.height / 2.0f

                    if (isFlipped) {
                        // Flip and rotation both pivot on the bitmap's centre. The flip comes
                        // first, so it is applied in the image's original axes.
                        matrix.postScale(-1.0f, 1.0f, dx, dy)
                    }

                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), dx, dy)
                    }

                    val outputRect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // mapRect gives the bounds after rotation. For 400x200 turned 90 degrees about
                    // (200,100), the bounds are left 100, top -100, right 300, bottom 300, so the
                    // translate moves by (-100, 100) into a 200x400 output.
                    matrix.mapRect(outputRect)
                    if (outputRect.left != 0.0f || outputRect.top != 0.0f) {
                        matrix.postTranslate(-outputRect.left, -outputRect.top)
                    }

                    // Only quarter turns swap width and height. Other angles keep the original
                    // size, so corners past it are cut off.
                    val outputBitmap = if (rotationDegrees == 90 || rotationDegrees == 270) {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }

                    Canvas(outputBitmap).drawBitmap(bitmap, matrix, n7.i_2.a)
                    // The source bitmap is recycled once it has been drawn, so only outputBitmap
                    // stays in use after this.
                    bitmap.recycle()
                    bitmap = outputBitmap
                }

                // The flag is true when sampling or density scaling changed the size, and false
                // for an exact decode.
                n7.e_2(
                    BitmapDrawable(context.resources, bitmap),
                    options.inSampleSize > 1 || options.inScaled,
                )
            }
            6 -> return run {
                val scopeMaps = (data as d8.a2_2).d as g0.g<*>
                val count = scopeMaps.d
                // The do-while runs only when count is positive, and position walks items 0 to
                // count-1. Slots of items past count are never read.
                if (count > 0) {
                    val items = scopeMaps.b
                    var position = 0
                    do {
                        val scopeMap = items[position] as o0.w_2
                        val pending = scopeMap.c
                        // Each pending item is handed to the map's callback a, and the set is
                        // cleared afterwards. Items handled in this call are not handled again on
                        // the next one.
                        if (pending.isNotEmpty()) {
                            for (item in pending) {
                                scopeMap.a.invoke(item)
                            }
                            pending.clear()
                        }
                    } while (++position < count)
                }
                Unit
            }
            7 -> {
                (data as OverlayView).onCloseClickListener.invoke()
                return Unit
            }
            // Passes the k_2 instance's b on to q1.c_2 and returns that result.
            8 -> return q1.c_2((data as q1.k_2).b)
            9 -> return run {
                val resourceFileSystem = data as qq.e_2
                val classLoader = resourceFileSystem.b
                val systemFileSystem = resourceFileSystem.c

                // The result lists every directory root from file: URLs first and every archive
                // root second. Each pair holds a file system and the path inside it.
                val fileRoots = ArrayList<Pair<pq.n_2, pq.z_2>>()
                for (url in Collections.list(classLoader.getResources(""))) {
                    // Roots that are not file: URLs, such as those inside archives, are skipped
                    // here; archives are found instead through their manifest entries below.
                    val root = if (url.protocol == "file") {
                        Pair(systemFileSystem, oi.p_2.C(File(url.toURI())))
                    } else {
                        null
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }

                val jarRoots = ArrayList<Pair<pq.n_2, pq.z_2>>()
                for (manifestUrl in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = manifestUrl.toString()
                    var root: Pair<pq.n_2, pq.z_2>? = null
                    if (urlString.startsWith("jar:file:")) {
                        val bangIndex = urlString.indexOf("!")
                        if (bangIndex != -1) {
                            // Drops the "jar:" prefix and the entry suffix to get the archive's file URI.
                            val zipPath = oi.p_2.C(File(URI.create(urlString.substring(4, bangIndex))))
                            val zipFileSystem = systemFileSystem.g(zipPath).use { fileHandle ->
                                var scanOffset = fileHandle.d() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.d())
                                }
                                // The comment length is a 16-bit field, so the record can begin at
                                // most 65536 bytes before the last possible position. For a
                                // 100-byte file, scanning runs from offset 78 down to 0.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var record: f6.e_2
                                var commentByteCount: Int

                                // Scan backwards for the end of central directory record.
                                while (true) {
                                    val eocdSource = pq.b_2.d(fileHandle.f(scanOffset))
                                    try {
                                        // Any position that lacks this signature moves the scan
                                        // back one byte.
                                        if (eocdSource.readIntLe() == 101010256) {
                                            val diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                                            val centralDirectoryDisk = eocdSource.readShortLe().toInt() and 0xffff
                                            val entryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                                            // Archives are rejected as spanned when they differ in
                                            // their two entry counts or use a disk number other
                                            // than 0.
                                            if (entryCount != (eocdSource.readShortLe().toInt() and 0xffff).toLong() ||
                                                diskNumber != 0 ||
                                                centralDirectoryDisk != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            eocdSource.skip(4L)
                                            val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                                            commentByteCount = eocdSource.readShortLe().toInt() and 0xffff
                                            record = f6.e_2(entryCount, centralDirectoryOffset, commentByteCount)
                                            // Reading the comment consumes it; only its length is
                                            // kept in the record.
                                            eocdSource.readUtf8(commentByteCount.toLong())
                                            break
                                        }
                                    } finally {
                                        eocdSource.close()
                                    }
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }

                                // A zip64 locator, if present, points to the real record.
                                val zip64LocatorOffset = scanOffset - 20
                                if (zip64LocatorOffset > 0L) {
                                    pq.b_2.d(fileHandle.f(zip64LocatorOffset)).use { locator ->
                                        if (locator.readIntLe() == 117853008) {
                                            val zip64Disk = locator.readIntLe()
                                            val zip64RecordOffset = locator.readLongLe()
                                            // Both a total disk count other than 1 and a disk
                                            // number other than 0 are treated as spanning.
                                            if (locator.readIntLe() != 1 || zip64Disk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            pq.b_2.d(fileHandle.f(zip64RecordOffset)).use { zip64Source ->
                                                val signature = zip64Source.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + qq.b_2.c(101075792) +
                                                            " but was " + qq.b_2.c(signature)
                                                    )
                                                }
                                                // These reads take the 64-bit entry count and
                                                // directory offset. The comment length from the
                                                // 32-bit record is kept.
                                                zip64Source.skip(12L)
                                                val diskNumber = zip64Source.readIntLe()
                                                val centralDirectoryDisk = zip64Source.readIntLe()
                                                val entryCount = zip64Source.readLongLe()
                                                if (entryCount != zip64Source.readLongLe() ||
                                                    diskNumber != 0 ||
                                                    centralDirectoryDisk != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Source.skip(8L)
                                                val centralDirectoryOffset = zip64Source.readLongLe()
                                                record = f6.e_2(entryCount, centralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }

                                val centralDirectoryOffset = record.b
                                val entries = ArrayList<qq.f_2>()
                                pq.b_2.d(fileHandle.f(centralDirectoryOffset)).use { directorySource ->
                                    var entryIndex = 0L
                                    val entryCount = record.a
                                    while (entryIndex < entryCount) {
                                        val entry = qq.b_2.d(directorySource)
                                        // Any entry that claims to start at or beyond the central
                                        // directory makes the whole archive fail. There is no
                                        // partial result.
                                        if (entry.g >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries that pass the x check on their field a are
                                        // kept in the archive's index.
                                        if (org.bidon.bidmachine.impl.n_2.x(entry.a)) {
                                            entries.add(entry)
                                        }
                                        entryIndex++
                                    }
                                }
                                // The archive file system is built from the archive path, the
                                // system file system and the index made from the kept entries.
                                pq.l0_2(zipPath, systemFileSystem, qq.b_2.b(entries))
                            }
                            // The archive root is paired with the fixed path qq.e_2.e rather than
                            // a path taken from the manifest URL.
                            root = Pair(zipFileSystem, qq.e_2.e)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                fileRoots + jarRoots
            }
            10 -> return run {
                (data as Function0<*>).invoke()
                true
            }
            11 -> return run {
                val focusNode = data as t0.d_2
                // Callback b is told Inactive only when e.i() holds; otherwise this branch does
                // nothing and returns Unit.
                if (focusNode.e.i()) {
                    @Suppress("UNCHECKED_CAST")
                    (focusNode.b as (t0.t_2) -> Unit)(t0.t_2.Inactive)
                }
                Unit
            }
            12 -> {
                (data as DismissableDialog).dismiss()
                return Unit
            }
            // runCatching returns a Result, so an exception from the supplier comes back as a
            // failure value instead of being thrown.
            13 -> return runCatching { ((data as SupplierHolder).supplier as ValueSupplier).invoke() }
            // The connection is made with fullEditor set to false.
            14 -> return BaseInputConnection((data as g7.m_2).c as AndroidComposeView, false)
            // Both the resolver and the returned value are forced non-null, so a missing value
            // throws a NullPointerException.
            15 -> return Settings.Secure.getString(((data as j4.c_2).c as ContentResolver?)!!, "android_id")!!
            16 -> return run {
                val provider = data as jl.g
                val uri = Uri.parse("content://com.google.android.gsf.gservices")
                val selectionArgs = arrayOf("android_id")
                // Any exception here, including a null cursor, a missing row, fewer than two
                // columns or text that is not a decimal long, makes the branch return null.
                try {
                    val resolver = (provider.c as ContentResolver?)!!
                    val cursor = resolver.query(uri, null, null, selectionArgs, null)!!
                    cursor.use {
                        check(cursor.moveToFirst() && cursor.columnCount >= 2)
                        // Column 1 is parsed as a signed decimal long and printed in hex, so "255"
                        // becomes "ff" and "-1" becomes sixteen f characters.
                        java.lang.Long.toHexString(cursor.getString(1).toLong())
                    }
                } catch (e: Exception) {
                    null
                }
            }

            17 -> return run {
                val paragraph = data as x1.a_2
                val textLocale = (paragraph.a.g as x1.b_2).textLocale
                val text = paragraph.d.d()
                val wordBoundary = oi.p_2(9)
                val end = text.length
                // The iterator uses the paragraph style's locale, so word breaks follow that
                // language's rules.
                val wordInstance = BreakIterator.getWordInstance(textLocale)
                // The iterator is set on text wrapped by q1.a_2 over its full length, from 0 to
                // end.
                wordInstance.setText(q1.a_2(text, end))
                wordBoundary.b = wordInstance
                wordBoundary
            }

            // The hash is printed in hex, as in "label @1a2b3c".
            18 -> return "${(data as LabelledHolder).label} @${Integer.toHexString(data.hashCode())}"

            19 -> return run {
                val codecList = (data as y8.c_2).a as MediaCodecList?
                codecList!!.codecInfos.map { info ->
                    val name = info!!.name!!
                    val supportedTypes = info.supportedTypes!!
                    y8.k_2(name, supportedTypes.map { it.toString() })
                }
            }
            20 -> return run {
                val fingerprintCompat = (data as y8.h_2).a as o2.c_2
                val manager = o2.a_2.c(fingerprintCompat.a)
                // The manager is fetched again before the d check; ENABLED needs both checks to
                // pass, SUPPORTED needs only the first, and NOT_SUPPORTED covers a null manager or
                // a failed e check.
                if (manager != null && o2.a_2.e(manager)) {
                    val enrolledManager = o2.a_2.c(fingerprintCompat.a)
                    if (enrolledManager != null && o2.a_2.d(enrolledManager)) {
                        y8.i_2.ENABLED
                    } else {
                        y8.i_2.SUPPORTED
                    }
                } else {
                    y8.i_2.NOT_SUPPORTED
                }
            }
            21 -> return run {
                val activityManager = (data as x1_2).c as ActivityManager?
                activityManager!!.deviceConfigurationInfo!!.glEsVersion!!
            }
            22 -> return run {
                val holder = data as xk.c_2
                val inputDeviceIds = (holder.a as InputManager?)!!.inputDeviceIds!!
                // The id list is read once; each device is then looked up again by id and mapped
                // to its name and vendor id as a decimal string.
                inputDeviceIds.map { id ->
                    val inputDevice = (holder.a as InputManager).getInputDevice(id)!!
                    val vendorId = inputDevice.vendorId.toString()
                    y8.j_2(inputDevice.name!!, vendorId)
                }
            }
            23 -> return run {
                val sensorManager = (data as y8.h_2).a as SensorManager?
                val sensorList = sensorManager!!.getSensorList(Sensor.TYPE_ALL)!!
                sensorList.map { sensor ->
                    y8.o_2(sensor!!.name!!, sensor.vendor!!)
                }
            }
            // This uses the same construction as the fallback below, but takes its dispatcher from
            // a DispatcherHolder.
            24 -> return zo.z_2.c(b1_2.Q(zo.z_2.f(), (data as DispatcherHolder).dispatcher))
            25 -> return buildString {
                append("Cleanup is skipped due not existing eviction policy (free space ")
                // A null policy prints "null" in place of the percentage.
                append((data as EvictionPolicy?)?.freeSpace)
                append("%)")
            }
            // The pair's second value is cast to a nullable String, so a null prints as "null" and
            // any other type fails the cast.
            26 -> return "Return from cache: ${(data as Pair<*, *>).second as String?}"
            // Each list element goes on its own line under the header, using its toString.
            27 -> return "Download and score stat:\n" + (data as ArrayList<*>).joinToString("\n")
            // The holder is printed using its toString.
            28 -> return "Unhold holder's media files, holder: $data"
        }
        // This is the default for any unlisted index; data must be a SourceHolder.
        return zo.z_2.c(b1_2.Q(zo.z_2.f(), (data as SourceHolder).source.dispatcher()))
    }
}
