/*
 * Collects stateless helpers, exposed as static methods through the companion, together with
 * abstract hooks that subclasses implement. Most helpers stand alone: clamping, offsetting,
 * validating and packing layout constraints and sizes; reading Bundles and parcels so that a wrong
 * type gives null instead of an error; mapping ad-network revenue data and error codes; building
 * media data specs; checking indexes and permissions; and small string and comparison utilities.
 * The Compose functions each open a restart group, keep their remembered objects in the composer's
 * slots through the empty sentinel, and end by giving the returned scope a block that re-invokes
 * them. The one concrete instance method validates a metadata buffer and then hands it to the
 * subclass's decodeMetadata.
 */
package app.util2

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.PictureDrawable
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.l0_2
import androidx.compose.ui.platform.r2_2
import androidx.compose.ui.platform.r_2
import androidx.media3.common.Metadata
import androidx.versionedparcelable.ParcelImpl
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.revenue.RevenuePrecision
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.google.common.collect.ImmutableMap
import com.moloco.sdk.internal.publisher.g0_2
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.c0_2
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import contentscale.ContentScale
import contentscale.ContentScales
import dash.BaseUrl
import dash.RangedUri
import dash.Representation
import datasource.DataSpec
import datasource.DataSpecBuilder
import diff.DiffCallback
import diff.DiffItem
import diff.DiffItemCell
import draw.DrawBehindElement
import graphics.ColorFilter
import helpers.ComposeHelpers
import http.HeaderValueWithParams
import imagecompose.AsyncImageRestarter
import imagecompose.ImageLoaderLocal
import imagecompose.StateTransforms
import imagecontent.AsyncImages
import imageloader.ImageLoader
import imageloader.ImageLoaders
import io.sentry.ILogger
import io.sentry.f_2
import io.sentry.k3_2
import io.sentry.protocol.d0
import io.sentry.protocol.i0_2
import io.sentry.protocol.p_2
import io.sentry.protocol.t_2
import io.sentry.protocol.w_2
import io.sentry.w4_2
import java.io.IOException
import java.net.URI
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Collections
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lambdas.ComposableLambdaImpl
import layout.SaveableHolder
import layout.ViewNodeRef
import legacydash.LegacyBaseUrl
import legacydash.LegacyRangedUri
import legacydash.LegacyRepresentation
import legacydatasource.LegacyDataSource
import legacydatasource.LegacyDataSpec
import legacydatasource.LegacyDataSpecBuilder
import legacyutil.LegacyAssertions
import mediautil.MediaUtil
import metadata.MetadataInput
import modifiers.ComposeUtils
import nestedscroll.ScrollDispatcher
import nodefactory.NodeFactoryLambda
import permissions.AppOpsApi29
import permissions.AppOpsHelper
import providers.RegistryProvider
import runtime.CapturingFunction
import runtime.ComposeRuntimeHelpers
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.ModifierContentLambda
import saveable.StateRegistry
import saveable.StateRegistryLocals
import savedstate.LifecycleOwner
import semantics.SemanticsModifiers
import ui.Alignment
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import unit.ConstraintValues
import unit.Density
import unit.LayoutDirection
import viewinterop.AndroidViewRestarter
import viewinterop.ConnectionConfig
import viewinterop.ConnectionState
import viewinterop.NodeUpdater
import viewinterop.ViewFactoryHolder

/**
 * Subclasses supply the metadata decoder and the diff hooks. The companion helpers need no
 * instance.
 */
abstract class SharedUtils {

    public companion object {
        /**
         * Clamps into the height range unpacked from the constraints. For example, height 500 with
         * min 0 and max 300 gives 300. coerceIn throws if the unpacked minimum exceeds the
         * maximum.
         */
        @JvmStatic
        public fun constrainHeight(height: Int, constraints: Long): Int =
            height.coerceIn(ConstraintValues.minHeight(constraints), ConstraintValues.maxHeight(constraints))

        /**
         * Clamps the same way as constrainHeight, but against the width bounds. For example, width
         * -4 with min 0 gives 0.
         */
        @JvmStatic
        public fun constrainWidth(width: Int, constraints: Long): Int =
            width.coerceIn(ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints))

        /**
         * Handles one named field of an event being read from serialized input. Known names are
         * read through the reader and stored on the event. For any other name it returns false, so
         * the caller can deal with the field itself.
         */
        @JvmStatic
        public fun deserializeEventField(event: w4_2, field: String, reader: k3_2, logger: ILogger): Boolean {
            // String cases are matched exactly, so a name that differs only in letter case falls
            // to the else branch.
            when (field) {
                "debug_meta" -> event.o = reader.y(logger, io.sentry.clientreport.b_2(8)) as io.sentry.protocol.d_2?
                "server_name" -> event.l = reader.C()
                "contexts" -> {
                    // Contexts are read as a whole object and then merged into the event's
                    // existing contexts, instead of replacing the field.
                    val contexts = io.sentry.clientreport.b_2.c(reader, logger)
                    event.c.l(contexts)
                }

                "environment" -> event.h = reader.C()
                "breadcrumbs" -> event.n = reader.L(logger, f_2(0))
                "sdk" -> event.d = reader.y(logger, io.sentry.clientreport.b_2(21)) as t_2?
                "dist" -> event.m = reader.C()
                "tags" -> event.f = io.sentry.util.b_2.a(reader.f0() as MutableMap<Any?, Any?>?)
                "user" -> event.j = reader.y(logger, d0(1)) as i0_2?
                "extra" -> event.p = io.sentry.util.b_2.a(reader.f0() as MutableMap<Any?, Any?>?)
                "event_id" -> event.b = reader.y(logger, io.sentry.clientreport.b_2(23)) as w_2?
                "release" -> event.g = reader.C()
                "request" -> event.e = reader.y(logger, io.sentry.clientreport.b_2(19)) as p_2?
                "platform" -> event.i = reader.C()
                else -> return false
            }
            // Reached only after a known field was consumed. The else branch has already returned
            // false.
            return true
        }

        /**
         * The draw element goes after everything already in the modifier chain, so its position
         * relative to other draw modifiers follows that chain order.
         */
        @JvmStatic
        public fun drawBehind(modifier: Modifier, onDraw: Function1<*, *>): Modifier =
            modifier.then(DrawBehindElement(onDraw))

        /**
         * Divides by the display density and adds 0.5 before truncating, which rounds to the
         * nearest whole number for non-negative input. For example, 31 at density 2.0 gives 15.5 +
         * 0.5 = 16, and 30 gives 15.5, which truncates to 15.
         */
        @JvmStatic
        public fun pxToDp(px: Float, context: Context): Int =
            (px / context.resources.displayMetrics.density + 0.5f).toInt()

        /**
         * Joins the elements with "," and no spaces. An empty list gives "". The elements [a,
         * null, 3] give "a,null,3".
         */
        @JvmStatic
        public fun joinWithCommas(list: List<*>): String {
            val builder = StringBuilder()
            val size = list.size
            var count = 0
            for (index in 0 until size) {
                val element = list[index]
                var isCharSequence = true
                // The counter is raised before the test, so the comma goes before every element
                // except the first.
                if (++count > 1) {
                    builder.append(",")
                }
                // A null element leaves isCharSequence true, so it is appended as a null
                // CharSequence. StringBuilder writes that as the text "null".
                if (element != null) {
                    isCharSequence = element is CharSequence
                }
                if (isCharSequence) {
                    builder.append(element as CharSequence?)
                } else if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString())
                }
            }
            return builder.toString()
        }

        /**
         * Reads an ActivityResult from the Bundle by key. It returns null when the key is missing
         * or holds a different type.
         */
        @JvmStatic
        public fun getActivityResult(bundle: Bundle, key: String): Any? {
            // From API 34 the typed overload of getParcelable does the type check itself.
            if (Build.VERSION.SDK_INT >= 34) {
                return bundle.getParcelable(key, ActivityResult::class.java)
            }
            val type = ActivityResult::class.java
            // Older releases only have the untyped, deprecated getParcelable, so the type is
            // checked by hand below.
            val parcelable: Parcelable? = bundle.getParcelable(key)
            // isInstance is false for null too, so a missing key and a wrong type both give null.
            return if (!type.isInstance(parcelable)) null else parcelable
        }

        /**
         * Returns null in three cases: the outer key is absent, the nested value is not a
         * ParcelImpl, or reading throws any RuntimeException.
         */
        @JvmStatic
        public fun readSessionToken(bundle: Bundle): VersionedToken? {
            try {
                val tokenBundle: Bundle = bundle.getParcelable("android.support.v4.media.session.SESSION_TOKEN2")
                    ?: return null
                // The nested Bundle needs this class's loader set before its parcelable is read,
                // so that the parcel classes can be found when it is unmarshalled.
                tokenBundle.classLoader = SharedUtils::class.java.classLoader
                val parcel: Parcelable? = tokenBundle.getParcelable("a")
                // The IllegalArgumentException thrown here is caught just below, so a wrong type
                // also ends as null.
                if (parcel !is ParcelImpl) {
                    throw IllegalArgumentException("Invalid parcel")
                }
                return parcel.b
            } catch (e: RuntimeException) {
                return null
            }
        }

        /**
         * Wraps a ModifierContentLambda for the modifier in a composable lambda. The fixed key
         * keeps its identity the same across compositions.
         */
        @JvmStatic
        public fun composeWithModifier(modifier: Modifier): ComposableLambdaImpl =
            ComposeHelpers.composableLambda(-1586257396, true, ModifierContentLambda(modifier, 5))

        /**
         * Returns the largest of initial and the values. With no varargs the result is initial.
         * For example, maxValue(3, 7, -1) gives 7.
         */
        @JvmStatic
        public fun maxValue(initial: Int, vararg values: Int): Int {
            var max = initial
            for (value in values) {
                max = Math.max(max, value)
            }
            return max
        }

        /**
         * Shifts all four bounds by the offsets, floors each at 0, and keeps unbounded maxima
         * unbounded. For example, width 10..100 with offsetX -20 becomes 0..80. The result is then
         * checked by checkedConstraints.
         */
        @JvmStatic
        public fun offsetConstraints(offsetX: Int, offsetY: Int, constraints: Long): Long {
            // A negative offset can push the minimum below zero, so it is floored at 0.
            var minWidth = ConstraintValues.minWidth(constraints) + offsetX
            if (minWidth < 0) {
                minWidth = 0
            }
            var maxWidth = ConstraintValues.maxWidth(constraints)
            // An unbounded maximum stays unbounded.
            if (maxWidth != Int.MAX_VALUE) {
                maxWidth += offsetX
                if (maxWidth < 0) {
                    maxWidth = 0
                }
            }
            var minHeight = ConstraintValues.minHeight(constraints) + offsetY
            if (minHeight < 0) {
                minHeight = 0
            }
            var maxHeight = ConstraintValues.maxHeight(constraints)
            // Int.MAX_VALUE marks an unbounded height and is left as is, the same rule the width
            // uses above.
            if (maxHeight != Int.MAX_VALUE) {
                val shifted = maxHeight + offsetY
                maxHeight = if (shifted >= 0) shifted else 0
            }
            // Validation can still throw here if the shifted bounds break the rules that
            // checkedConstraints enforces.
            return checkedConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        /**
         * Resolves one attribute against the android.R.style.Animation_Activity style. It returns
         * the resource id, or -1 if that style does not define the attribute.
         */
        @JvmStatic
        public fun resolveAttributeResource(context: Context, attr: Int): Int {
            val array: TypedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            // Index 0 matches the single attribute in the array passed to obtainStyledAttributes.
            val resourceId = array.getResourceId(0, -1)
            // The TypedArray is recycled before returning. It must not be used after this call.
            array.recycle()
            return resourceId
        }

        /**
         * Renders the picture into a new ARGB_8888 bitmap at its intrinsic size.
         * Bitmap.createBitmap throws if either intrinsic dimension is zero or negative.
         */
        @JvmStatic
        public fun toBitmap(drawable: PictureDrawable): Bitmap {
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            // The current bounds are saved so they can be put back after drawing. The caller's
            // drawable layout is unchanged afterwards.
            val bounds: Rect = drawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            // The bounds are moved to the bitmap's full area for the draw, so the picture fills
            // the bitmap no matter where the drawable sits on screen.
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            drawable.draw(Canvas(bitmap))
            drawable.setBounds(left, top, right, bottom)
            return bitmap
        }

        /**
         * Hosts a view made by factory as a Compose node. The node is created once when the group
         * is inserted, and later compositions only push updated values to it. The ConnectionState,
         * ScrollDispatcher and ViewNodeRef are remembered, so they live as long as this position
         * in the composition.
         */
        @JvmStatic
        public fun androidView(
            factory: Function1<*, *>,
            modifier: Modifier,
            update: Function1<*, *>,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1783766393)
            var dirty: Int
            // A zero in the factory's bit group means the caller passed no change information. The
            // composer is then asked, which sets 4 if the factory changed and 2 if it stayed the
            // same.
            if ((changed and 0xe) == 0) {
                dirty = changed or (if (composerImpl.changed(factory)) 4 else 2)
            } else {
                dirty = changed
            }
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            // Bit 2 of defaults means the caller left modifier at its default.
            if (modifierDefault != 0) {
                // 0x30 counts as unchanged in the skip test below, the same as 16, because only
                // its 0x10 bit falls inside the mask.
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
            }
            val currentUpdate: Function1<*, *>
            // The function skips only if every tested bit group reads as unchanged and the
            // composer allows skipping. For example, an unchanged factory (2) and modifier (16)
            // give 0x192, and 0x192 and 0x2db is 0x92, which is 146, so it skips. A changed
            // factory (4) gives 144, which runs the body.
            if (((dirty or 0x180) and 0x2db) == 146 && composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd()
                currentUpdate = update
            } else {
                val companion: Modifier = ModifierCompanion.instance
                if (modifierDefault != 0) {
                    currentModifier = companion
                }
                val noOpUpdate = ConnectionConfig.noOpUpdate
                // Reads the Context from the composition local and supplies it to the view holder.
                val context = composerImpl.consume(l0_2.b) as Context
                composerImpl.startReplaceableGroup(-492369756)
                var connection = composerImpl.rememberedValue()
                val empty = ComposerCompanion.empty
                // The empty sentinel means nothing has been stored yet at this slot. The object is
                // created only on first composition and reused after that.
                if (connection === empty) {
                    connection = ConnectionState()
                    composerImpl.updateRememberedValue(connection)
                }
                composerImpl.end(false)
                val nestedScrollConnection = connection as ConnectionState
                composerImpl.startReplaceableGroup(-492369756)
                var dispatcher = composerImpl.rememberedValue()
                if (dispatcher === empty) {
                    dispatcher = ScrollDispatcher()
                    composerImpl.updateRememberedValue(dispatcher)
                }
                composerImpl.end(false)
                val nestedScrollDispatcher = dispatcher as ScrollDispatcher
                // The nested-scroll dispatcher and connection are captured inside a composed
                // modifier. The chain is then wrapped with semantics and materialized, so the node
                // receives a plain modifier.
                val materialized = ComposeUtils.materialize(
                    composerImpl,
                    SemanticsModifiers.semantics(
                        currentModifier.then(
                            ComposeUtils.composed(
                                companion,
                                r_2.n,
                                CapturingFunction(2, nestedScrollDispatcher, nestedScrollConnection)
                            )
                        ),
                        true,
                        ConnectionConfig.emptySemantics
                    )
                )
                val density = composerImpl.consume(d1_2.e) as Density
                val layoutDirection = composerImpl.consume(d1_2.k) as LayoutDirection
                val parentContext = ComposeRuntimeHelpers.rememberContext(composerImpl)
                val stateRegistry = composerImpl.consume(StateRegistryLocals.local) as StateRegistry?
                val stateKey = composerImpl.compoundKeyHash.toString()
                composerImpl.startReplaceableGroup(-492369756)
                var viewRef = composerImpl.rememberedValue()
                if (viewRef === empty) {
                    viewRef = ViewNodeRef()
                    composerImpl.updateRememberedValue(viewRef)
                }
                composerImpl.end(false)
                val nodeRef = viewRef as ViewNodeRef
                val lifecycleOwner = composerImpl.consume(l0_2.d) as androidx.lifecycle.t_2
                val savedStateOwner = composerImpl.consume(l0_2.e) as LifecycleOwner
                // A new holder is built on every run of the body, but the node factory uses it
                // only when a node is being inserted.
                val holder = ViewFactoryHolder(
                    context,
                    parentContext,
                    nestedScrollDispatcher,
                    factory,
                    stateRegistry,
                    stateKey,
                    nodeRef
                )
                composerImpl.startReplaceableGroup(1886828752)
                // The node can only be applied when the composer's applier is a SaveableHolder.
                // Otherwise the call fails instead of emitting a node.
                if (composerImpl.applier !is SaveableHolder) {
                    ComposeRuntimeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startNode()
                // When inserting, a new node is created from the holder. Otherwise the node
                // already in the slot table is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(NodeFactoryLambda(holder, 5))
                } else {
                    composerImpl.useNode()
                }
                // Each value goes to the node through a NodeUpdater with its own index, 0 to 5.
                // updateNode acts when the value differs from the one stored last time.
                ComposeRuntimeHelpers.updateNode(composerImpl, materialized, NodeUpdater(nodeRef, 0))
                ComposeRuntimeHelpers.updateNode(composerImpl, density, NodeUpdater(nodeRef, 1))
                ComposeRuntimeHelpers.updateNode(composerImpl, lifecycleOwner, NodeUpdater(nodeRef, 2))
                ComposeRuntimeHelpers.updateNode(composerImpl, savedStateOwner, NodeUpdater(nodeRef, 3))
                ComposeRuntimeHelpers.updateNode(composerImpl, noOpUpdate, NodeUpdater(nodeRef, 4))
                ComposeRuntimeHelpers.updateNode(composerImpl, layoutDirection, NodeUpdater(nodeRef, 5))
                composerImpl.end(true)
                composerImpl.end(false)
                // Saveable registration happens only when a registry is provided by the
                // composition. Without one, the view's state is not saved.
                if (stateRegistry != null) {
                    ComposeRuntimeHelpers.registerSaveable(
                        stateRegistry,
                        stateKey,
                        RegistryProvider(stateRegistry, stateKey, nodeRef, 2),
                        composerImpl
                    )
                }
                currentUpdate = noOpUpdate
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart block gets the original changed and defaults, so a recomposition
                // reruns this function with the same caller flags.
                scope.updateBlock = AndroidViewRestarter(factory, currentModifier, currentUpdate, changed, defaults)
            }
        }

        /**
         * Loads model asynchronously through a shared ImageLoader and displays it. It passes fixed
         * values to the inner call: identity transform, center alignment, alpha 1.0, no color
         * filter and quality 1. Only model, modifier and contentScale are taken from the caller.
         */
        @JvmStatic
        public fun loadImage(
            model: Any?,
            modifier: Modifier,
            transform: Function1<*, *>,
            onState: Function1<*, *>?,
            alignment: Alignment,
            contentScale: ContentScale,
            alpha: Float,
            colorFilter: ColorFilter?,
            filterQuality: Int,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-941517612)
            val defaultTransform = StateTransforms.identity
            val centerAlignment = Alignments.center
            val scale: ContentScale
            // Bit 0x40 of defaults means contentScale was not given, so the default scale is used
            // instead.
            if ((defaults and 0x40) != 0) {
                scale = ContentScales.defaultScale
            } else {
                scale = contentScale
            }
            // Clears the 0x1c00 and 0x70000000 bit groups of changed before the shift below. Those
            // slots are then filled with fixed values.
            val maskedChanged = changed and 0x8fffe3ff.toInt()
            // The loader comes from the composition local when one is provided. Otherwise a single
            // process-wide loader is used, created on first need.
            var imageLoader = composerImpl.consume(ImageLoaderLocal.local) as ImageLoader?
            if (imageLoader == null) {
                val context = composerImpl.consume(l0_2.b) as Context
                imageLoader = ImageLoaders.instance
                if (imageLoader == null) {
                    // Double-checked locking: the instance is read again under the lock, so two
                    // threads that both saw null still create only one loader.
                    synchronized(ImageLoaders.lock) {
                        imageLoader = ImageLoaders.instance
                        if (imageLoader == null) {
                            val created = ComposeHelpers.createImageLoader(context)
                            ImageLoaders.instance = created
                            imageLoader = created
                        }
                    }
                }
            }
            // The changed bits of the following parameters move three places for the inner call.
            val shifted = maskedChanged shl 3
            // For example, a bit group at 0x380 in changed lands at 0x1c00 in the inner call. The
            // model's bits (0x70) pass through without the shift, and 0x208 is always set.
            AsyncImages.asyncImage(
                model, imageLoader, modifier, defaultTransform, null, centerAlignment, scale, 1.0f, null, 1, composerImpl,
                (changed and 0x70) or 0x208 or (shifted and 0x1c00) or (0x70000 and shifted) or (0x380000 and shifted) or
                    (0x1c00000 and shifted) or (0xe000000 and shifted) or (shifted and 0x70000000),
                0
            )
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart block repeats the fixed values sent to asyncImage, so a
                // recomposition rebuilds exactly the same call.
                scope.updateBlock = AsyncImageRestarter(
                    model, modifier, defaultTransform, null, centerAlignment, scale, 1.0f, null, 1, changed, defaults
                )
            }
        }

        /**
         * Checks the bounds in this order: width max against min, height max against min, then
         * negative minima. The first failing check throws. For example, (5, 3, 0, 0) fails on
         * width. Valid bounds are packed into one Long.
         */
        @JvmStatic
        public fun checkedConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            if (maxWidth < minWidth) {
                throw IllegalArgumentException("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
            }
            if (maxHeight < minHeight) {
                throw IllegalArgumentException("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
            }
            if (minWidth < 0 || minHeight < 0) {
                throw IllegalArgumentException(
                    "minWidth($minWidth) and minHeight($minHeight) must be >= 0"
                )
            }
            return ComposeUtils.packConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        /**
         * Both minima are 0. Bit 2 of mask makes the width unbounded and bit 8 the height. For
         * example, mask 10 gives 0..MAX_VALUE in both directions, whatever sizes were passed.
         */
        @JvmStatic
        public fun constraintsWithDefaults(maxWidth: Int, maxHeight: Int, mask: Int): Long =
            checkedConstraints(
                0,
                if ((mask and 2) != 0) Int.MAX_VALUE else maxWidth,
                0,
                if ((mask and 8) != 0) Int.MAX_VALUE else maxHeight
            )

        /**
         * Puts start in the upper 32 bits and end in the lower 32 bits. For example, (2, 5) gives
         * 0x0000000200000005. end may be smaller than start.
         */
        @JvmStatic
        public fun packTextRange(start: Int, end: Int): Long {
            if (start < 0) {
                throw IllegalArgumentException("start cannot be negative. [start: $start]")
            }
            if (end < 0) {
                throw IllegalArgumentException("end cannot negative. [end: $end]")
            }
            // Masking end stops sign extension from filling the upper half with start's bits.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        /**
         * Any exception while reading the ad info or building the JSON makes runCatching give null
         * instead of an ImpressionLevelData.
         */
        @JvmStatic
        public fun toImpressionLevelData(info: LevelPlayAdInfo): ImpressionLevelData? = runCatching {
            val revenue: Double = info.revenue
            val precision: String = info.precision
            // An unknown precision string maps to Undefined instead of failing.
            val revenuePrecision = when (precision) {
                "BID" -> RevenuePrecision.Exact
                "CPM" -> RevenuePrecision.Estimated
                "RATE" -> RevenuePrecision.PublisherDefined
                else -> RevenuePrecision.Undefined
            }
            val adNetwork = info.adNetwork
            val json = jsonObject(com.appodeal.ads.adapters.level_play.ext.a_2(info, revenue, precision))
            logInternal("LevelPlayAdExt", json.toString())
            // The revenue is passed twice: once multiplied by 1000 and once as is, always in USD.
            // For example, revenue 0.002 gives 2.0 and 0.002.
            ImpressionLevelData(null, 1000 * revenue, revenue, "USD", revenuePrecision, adNetwork, json)
        }.getOrNull()

        @JvmStatic
        public fun toLoadingError(error: LevelPlayAdError): LoadingError = when (error.errorCode) {
            624, 626 -> LoadingError.IncorrectAdunit
            625 -> LoadingError.InternalError
            627 -> LoadingError.RequestError
            628, 629, 630, 631 -> LoadingError.ShowFailed
            else -> LoadingError.NoFill
        }

        /**
         * Async parameters fetch the activity through the suspending getActivity. Other parameters
         * use requiredActivity directly. Both return the application context, not the activity.
         */
        @JvmStatic
        public suspend fun resolveApplicationContext(parameters: ConsentUpdateRequestParameters): Context {
            if (parameters !is ConsentUpdateRequestParametersAsync) {
                return parameters.requiredActivity.applicationContext
            }
            return parameters.getActivity().applicationContext
        }

        /**
         * Returns null if the string is not a valid URI. It also returns null when the URI has no
         * host, for example a relative path.
         */
        @JvmStatic
        public fun getUrlHost(url: String): String? = runCatching { URI(url).host }.getOrNull()

        /**
         * Composable that restarts a side effect whenever the dark-mode flag or the activity
         * changes. The flag is read as a Boolean from a composition local on every run of the
         * body.
         */
        @JvmStatic
        public fun observeDarkMode(activity: Activity, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-726701488)
            // The activity's change bits: 4 if changed, 2 if unchanged, or the caller's bits if it
            // supplied them.
            val dirty = if ((changed and 6) == 0) (if (composerImpl.changed(activity)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val isDarkMode = (composerImpl.consume(d1_2.p) as r2_2).a.value as Boolean
                composerImpl.startReplaceableGroup(-1598618285)
                // The effect block is rebuilt when either input changed, and also when the slot is
                // still empty on first composition.
                val invalid = composerImpl.changed(isDarkMode) or composerImpl.changed(activity)
                var effect = composerImpl.rememberedValue()
                if (invalid || effect === ComposerCompanion.empty) {
                    effect = c0_2(isDarkMode, activity, null)
                    composerImpl.updateRememberedValue(effect)
                }
                val block = effect as Function2<*, *, *>
                composerImpl.end(false)
                // The launched effect is keyed on isDarkMode only, so a new activity with the same
                // flag swaps the remembered block without relaunching it.
                ComposeRuntimeHelpers.launchedEffect(composerImpl, isDarkMode, block)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = b0_2(activity, changed)
            }
        }

        /**
         * Does not call the listener directly. The callback is wrapped in a block and launched as
         * a coroutine on the shared scope taken from c_2.a, so the caller returns before the
         * listener runs.
         */
        @JvmStatic
        public fun dispatchInitResult(listener: MolocoInitializationListener, initStatus: MolocoInitStatus) {
            val callback = com.appodeal.ads.h_2(9, listener, initStatus)
            val scope = com.moloco.sdk.internal.scheduling.c_2.a
            val block = com.moloco.sdk.internal.scheduling.b_2(callback, null)
            scope.launch(block = block as suspend CoroutineScope.() -> Unit)
        }

        /**
         * Renders the HTML resource in a web view found by lookup. When no web view is stored for
         * the resource, the function ends its group early and draws nothing.
         */
        @JvmStatic
        public fun htmlContent(
            htmlResource: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2,
            modifier: Modifier,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1230364815)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(htmlResource)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
            }
            // 18 is 2 plus 16: both htmlResource and modifier are unchanged, which is the only
            // case that may skip.
            if ((dirty and 0x13) == 18 && composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startReplaceableGroup(-1944712831)
                var cached = composerImpl.rememberedValue()
                // The lookup runs only on first composition. A missing entry or a value of another
                // type is remembered as null, so the lookup is not tried again while this slot is
                // kept.
                if (cached === ComposerCompanion.empty) {
                    val stored = q0_2.a.get(htmlResource.a)
                    cached = stored as? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k1_2
                    composerImpl.updateRememberedValue(cached)
                }
                val webView = cached as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k1_2?
                composerImpl.end(false)
                // The early path must end the restart group itself before returning. Its restart
                // block takes flag 0, and the normal path below uses 1.
                if (webView == null) {
                    val scope = composerImpl.endRestartGroup()
                    if (scope != null) {
                        scope.updateBlock =
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.q0_2(
                                htmlResource, modifier, changed, 0
                            )
                    }
                    return
                }
                // Forwards the modifier's change bits (0x70) with fixed bits 0x180 set.
                ComposeHelpers.renderWebView(webView, modifier, null, composerImpl, (dirty and 0x70) or 0x180)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.q0_2(
                    htmlResource, modifier, changed, 1
                )
            }
        }

        /**
         * Builds a request for one segment range of a representation. The URI is the ranged
         * reference resolved against baseUrl, and the position and length come from the range.
         */
        @JvmStatic
        public fun buildDataSpec(
            representation: Representation,
            baseUrl: String,
            rangedUri: RangedUri,
            flags: Int,
            headers: ImmutableMap<*, *>,
        ): DataSpec {
            val builder = DataSpecBuilder()
            // Sets the defaults first: method 1, empty headers and unknown length. Length is
            // overwritten by the range below, and the headers by the passed map.
            builder.httpMethod = 1
            builder.httpRequestHeaders = Collections.emptyMap()
            builder.length = -1L
            builder.uri = MediaUtil.resolveToUri(baseUrl, rangedUri.referenceUri)
            builder.position = rangedUri.start
            builder.length = rangedUri.length
            val cacheKey = representation.getCacheKey()
            // With no cache key, the key is built from the representation's first base URL, not
            // from the baseUrl argument. The key therefore stays the same whichever base URL
            // served the data.
            builder.key = cacheKey
                ?: MediaUtil.resolveToUri((representation.baseUrls.get(0) as BaseUrl).url, rangedUri.referenceUri).toString()
            builder.flags = flags
            builder.httpRequestHeaders = headers
            return builder.build()
        }

        @JvmStatic
        public fun buildLegacyDataSpec(
            representation: LegacyRepresentation,
            baseUrl: String,
            rangedUri: LegacyRangedUri,
            flags: Int,
            headers: ImmutableMap<*, *>,
        ): LegacyDataSpec {
            // Same steps as buildDataSpec, but the spec is built from the builder's fields here
            // instead of through build.
            val builder = LegacyDataSpecBuilder()
            builder.uri = LegacyAssertions.resolveToUri(baseUrl, rangedUri.referenceUri)
            builder.position = rangedUri.start
            builder.length = rangedUri.length
            val cacheKey = representation.getCacheKey()
            builder.key = cacheKey
                ?: LegacyAssertions.resolveToUri(
                    (representation.baseUrls.get(0) as LegacyBaseUrl).url,
                    rangedUri.referenceUri
                ).toString()
            builder.flags = flags
            builder.httpRequestHeaders = headers
            // Fails early if resolving left the URI null, before the spec is constructed.
            LegacyAssertions.checkNotNull(builder.uri, "The uri must be set.")
            // The body argument is always null, and the HTTP method is whatever the builder held
            // by default.
            return LegacyDataSpec(
                builder.uri,
                builder.httpMethod,
                null,
                builder.httpRequestHeaders,
                builder.position,
                builder.length,
                builder.key,
                builder.flags
            )
        }

        /**
         * Returns null when the header has no charset parameter, and also when the name is unknown
         * or malformed.
         */
        @JvmStatic
        public fun charset(contentType: HeaderValueWithParams): Charset? {
            val name = contentType.parameter("charset")
            var charset: Charset? = null
            if (name != null) {
                try {
                    // Charset.forName signals bad names with IllegalArgumentException subclasses,
                    // so this one catch covers both the illegal-name and the unsupported cases.
                    charset = Charset.forName(name)
                } catch (e: IllegalArgumentException) {
                    // An unknown or malformed charset name yields null.
                }
            }
            return charset
        }

        @JvmStatic
        public fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    com.mobilefuse.sdk.assetsmanager.a_2.d(index, size, "index: ", ", size: ")
                )
            }
        }

        @JvmStatic
        public fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(
                    com.mobilefuse.sdk.assetsmanager.a_2.d(index, size, "index: ", ", size: ")
                )
            }
        }

        @JvmStatic
        public fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    kotlin.reflect.jvm.internal.impl.builtins.a_2.q(
                        fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: "
                    ).append(size).toString()
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    com.mobilefuse.sdk.assetsmanager.a_2.d(fromIndex, toIndex, "fromIndex: ", " > toIndex: ")
                )
            }
        }

        /**
         * Returns 0 when the permission is granted and any linked app op allows it. It returns -1
         * when the permission check fails or no package name can be found, and -2 when the app op
         * is not allowed.
         */
        @JvmStatic
        public fun checkSelfPermission(context: Context, permission: String): Int {
            val myPid = android.os.Process.myPid()
            val myUid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            val checkPermission = context.checkPermission(permission, myPid, myUid)
            var result = -1
            // Only a granted permission goes on to the app-op check. A denied one keeps result -1.
            if (checkPermission != -1) {
                val op = AppOpsHelper.permissionToOp(permission)
                // A permission with no app op is decided by the permission check alone, so it
                // falls through to 0.
                if (op != null) {
                    if (packageName == null) {
                        // When the context has no package name, the first package for this uid is
                        // used instead. If there is none, the result is -1.
                        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = android.os.Process.myUid()
                    val currentPackage = context.packageName
                    val mode: Int
                    // Both uids come from myUid. The package test holds only when the name came
                    // from the context itself, so a name taken from the uid lookup uses the
                    // proxy-op branch.
                    if (currentUid == myUid && Objects.equals(currentPackage, packageName)) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            val manager = AppOpsApi29.getAppOpsManager(context)
                            // On API 29 and later the calling uid is checked first. Only when that
                            // is allowed (0) is this process's own op package checked as well, so
                            // both must allow the op.
                            var opMode = AppOpsApi29.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName)
                            if (opMode == 0) {
                                opMode = AppOpsApi29.checkOpNoThrow(manager, op, myUid, AppOpsApi29.getOpPackageName(context))
                            }
                            mode = opMode
                        } else {
                            mode = AppOpsHelper.noteProxyOpNoThrow(
                                AppOpsHelper.getSystemService(context, AppOpsManager::class.java),
                                op,
                                packageName
                            )
                        }
                    } else {
                        mode = AppOpsHelper.noteProxyOpNoThrow(
                            AppOpsHelper.getSystemService(context, AppOpsManager::class.java),
                            op,
                            packageName
                        )
                    }
                    // 0 means the op is allowed. Any other mode is reported as -2, even though the
                    // permission itself was granted.
                    if (mode != 0) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        /**
         * A null source is ignored. An IOException from close is swallowed, while other exceptions
         * still propagate.
         */
        @JvmStatic
        public fun closeQuietly(dataSource: LegacyDataSource?) {
            if (dataSource != null) {
                try {
                    dataSource.close()
                } catch (e: IOException) {
                    // Failures on close are ignored.
                }
            }
        }

        /**
         * Orders null before any value. The reference check returns 0 for two nulls or the same
         * object without calling compareTo. For example, (null, x) gives -1 and (x, null) gives 1.
         */
        @JvmStatic
        public fun compareNullable(first: Comparable<Any?>?, second: Comparable<Any?>?): Int {
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        /**
         * The size packs the width in the upper 32 bits and the height in the lower 32. Each is
         * clamped to its range, and the two results are passed to g0_2.a.
         */
        @JvmStatic
        public fun constrainSize(constraints: Long, size: Long): Long =
            g0_2.a(
                (size shr 32).toInt().coerceIn(
                    ConstraintValues.minWidth(constraints),
                    ConstraintValues.maxWidth(constraints)
                ),
                (size and 0xffffffffL).toInt().coerceIn(
                    ConstraintValues.minHeight(constraints),
                    ConstraintValues.maxHeight(constraints)
                )
            )
    }

    public abstract fun decodeMetadata(buffer: MetadataInput, data: ByteBuffer): Metadata

    /**
     * The buffer must start at position 0 and be backed by an array with offset 0. checkArgument
     * rejects any other buffer before decoding starts.
     */
    public open fun parseMetadata(buffer: MetadataInput): Metadata {
        val data = buffer.data
        MediaUtil.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        // The same data buffer that was just checked is handed to the subclass decoder.
        return decodeMetadata(buffer, data)
    }

    public abstract fun onEntryAdded(entry: DiffItem, next: DiffItem)
    public abstract fun filterByKey(list: List<*>, keyName: String): List<*>

    /**
     * Implemented by subclasses. Each comparison hook receives the DiffCallback state together
     * with both values to compare.
     */
    public abstract fun areItemsSame(state: DiffCallback, expected: DiffItem, update: DiffItem): Boolean

    public abstract fun areContentsEqual(state: DiffCallback, expected: DiffItemCell, update: DiffItemCell): Boolean

    public abstract fun arePayloadsEqual(state: DiffCallback, expected: Any?, update: Any?): Boolean

    public abstract fun onThreadBound(entry: DiffItem, thread: Thread)
}
