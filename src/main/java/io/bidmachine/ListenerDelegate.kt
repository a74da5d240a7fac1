/*
 * Routes callbacks from many unrelated listener interfaces to one untyped delegate, whose type is
 * set by the constructor used and recorded in kind. Each constructor stores a kind and usually a
 * delegate, and each callback later casts delegate to the type it expects, so calling a method
 * that does not match the stored delegate fails with a cast exception. The ad view callbacks
 * branch on kind: 9 forwards to an r1 or s2_2 delegate, and every other value drives an ok.d_2
 * controller whose tracker flags decide which runnables are posted through xl.h_2.a. The map kinds
 * hold state: 27 is written by putValue and putAll and read by toQueryParams, and 19 is read by
 * getDescriptorValue.
 */
package io.bidmachine

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import com.android.installreferrer.api.InstallReferrerStateListener
import com.maticoo.sdk.core.InitCallback
import com.zmaticoo.sdk.flow.model.ComponentError
import g7.r_2
import io.bidmachine.iab.vast.activity.VastActivity
import io.sentry.e6_2
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlinx.serialization.descriptors.SerialDescriptor
import org.bidon.sdk.logs.logging.impl.logError

/**
 * Multi-purpose listener and holder; [kind] selects which role [delegate] plays.
 */
class ListenerDelegate :
    InstallReferrerStateListener,
    e6_2,
    ih.m_2,
    jn.z_2,
    k8.p_2,
    pk.h_2<pk.g>,
    jk.p_2,
    InitCallback,
    p4.c_2 {

    /**
     * Role tag fixed at construction. Only the ad view callbacks read it, and there 9 is the one
     * value with its own branch.
     */
    val kind: Int
    /**
     * Public and mutable, so it can be replaced after construction. Each method casts it on use
     * without checking kind.
     */
    var delegate: Any? = null

    /**
     * Leaves delegate null until it is assigned from outside, so any callback that casts it fails
     * before then.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The caller chooses both delegate and kind, so the pair must match the methods that will
     * later be called on this object.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 6 backs the name-to-values methods b, i, names and entries.
     */
    constructor(encodedParametersBuilder: jn.a0_2) {
        this.kind = 6
        this.delegate = encodedParametersBuilder
    }

    /**
     * Kind 9 selects the first branch of each ad view callback.
     */
    constructor(callback: wl.f_2) {
        this.kind = 9
        this.delegate = callback
    }

    constructor(view: View) {
        this.kind = 21
        // On API 30 and above, a v2.b0_2 built with 22 keeps the view in its d field. Below that,
        // a jl.g built from the view with 22 is stored instead. Kind is 21 either way.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = v2.b0_2(view, 22)
            controller.d = view
            this.delegate = controller
        } else {
            this.delegate = jl.g(view, 22)
        }
    }

    /**
     * Kind 2: v passes breadcrumbs through this callback first, and a null callback makes v use
     * the breadcrumb unchanged.
     */
    constructor(replay: io.sentry.android.replay.c_2?, callback: e6_2?) {
        this.kind = 2
        this.delegate = callback
    }

    /**
     * Also kind 21, but the v2.b0_2 has no view and holds the insets controller in its e field.
     */
    constructor(insetsController: WindowInsetsController) {
        this.kind = 21
        val controller = v2.b0_2(null, 22)
        controller.e = insetsController
        this.delegate = controller
    }

    /**
     * Kind picks a default delegate. 15 and 17 build oi.p_2 with different arguments, 19 a
     * concurrent map for getDescriptorValue, 20 a u3.l_2 for onPlaybackState, 27 a plain map for
     * putValue and toQueryParams, and 28 a value from the main looper. Any other kind, 0 for
     * example, gets an io.sentry.transport.p_2.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.delegate = when (kind) {
            15 -> oi.p_2(13)
            17 -> oi.p_2(7)
            19 -> ConcurrentHashMap<Any?, Any?>(16)
            20 -> u3.l_2(0)
            27 -> HashMap<String, Any?>()
            28 -> wh.b_2.r(Looper.getMainLooper())
            else -> io.sentry.transport.p_2()
        }
    }

    /**
     * Kind 7 wraps the EditText in r_2.
     */
    constructor(text: EditText) {
        this.kind = 7
        this.delegate = r_2(text)
    }

    /**
     * Kind 16 stores only the UUID as its delegate.
     */
    constructor(uuid: UUID, version: Int, data: ByteArray?, keyIds: Array<UUID>?) {
        this.kind = 16
        this.delegate = uuid
    }

    /**
     * Two-level lookup. The outer map is keyed by descriptor and holds inner maps keyed by key. A
     * missing descriptor gives null instead of throwing. Needs a kind 19 delegate.
     */
    fun getDescriptorValue(descriptor: SerialDescriptor, key: sp.w_2?): Any? {
        val map = (delegate as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        return map?.get(key)
    }

    /**
     * Does nothing when the activity's f is null. When f's b is non-null, a uh.c_2 wrapping it
     * goes to zg.j_2.m. After that, f's a is cast to m1_2 and b0 is called, whether or not b was
     * set.
     */
    fun onVastRequestHandled(vastRequest: ih.i_2?) {
        val listener = (delegate as VastActivity).f
        if (listener != null) {
            val view = listener.b
            if (view != null) {
                zg.j_2.m(uh.c_2(view, 1))
            }
            (listener.a as m1_2).b0()
        }
    }

    /**
     * Stores value under key; null is stored as a null entry. Boxed scalars, String and boxed
     * arrays are stored as they are.
     * Primitive arrays are boxed first, so IntArray [1, 2] becomes Array<Int> [1, 2]. Any other
     * type, Char and Short included, throws IllegalArgumentException.
     */
    fun putValue(value: Any?, key: String) {
        // Needs a kind 27 delegate. This is the same map that toQueryParams later wraps.
        val map = delegate as HashMap<String, Any?>
        if (value == null) {
            map[key] = null
        } else {
            val type: Class<*> = value.javaClass
            // Compares exact classes, not instanceof, so a List, an Array<Any> or an Array<Short>
            // falls through to the primitive array checks below.
            if (type != Boolean::class.javaObjectType
                && type != Byte::class.javaObjectType
                && type != Int::class.javaObjectType
                && type != Long::class.javaObjectType
                && type != Float::class.javaObjectType
                && type != Double::class.javaObjectType
                && type != String::class.java
                && type != Array<Boolean>::class.java
                && type != Array<Byte>::class.java
                && type != Array<Int>::class.java
                && type != Array<Long>::class.java
                && type != Array<Float>::class.java
                && type != Array<Double>::class.java
                && type != Array<String>::class.java
            ) {
                if (type == BooleanArray::class.java) {
                    map[key] = (value as BooleanArray).toTypedArray()
                } else if (type == ByteArray::class.java) {
                    map[key] = (value as ByteArray).toTypedArray()
                } else if (type == IntArray::class.java) {
                    map[key] = (value as IntArray).toTypedArray()
                } else if (type == LongArray::class.java) {
                    map[key] = (value as LongArray).toTypedArray()
                } else if (type == FloatArray::class.java) {
                    map[key] = (value as FloatArray).toTypedArray()
                } else {
                    // DoubleArray is the last accepted type. Anything else reaches the throw, and
                    // nothing is written for that key.
                    if (type != DoubleArray::class.java) {
                        throw IllegalArgumentException("Key " + key + "has invalid type " + type)
                    }
                    map[key] = (value as DoubleArray).toTypedArray()
                }
            } else {
                map[key] = value
            }
        }
    }

    /**
     * Each key must be a String or the cast throws. Entries are written one by one, so a bad value
     * partway through throws and leaves the earlier entries already stored.
     */
    fun putAll(values: HashMap<*, *>) {
        for (entry in values.entries) {
            val key = entry.key as String
            putValue(entry.value, key)
        }
    }

    /**
     * Tries three conversions in order: the parser's J, then its K widened to Float, then parsing
     * the text from toStringValue. For a value that J and K both return null for and whose text is
     * "2.5", the result is 2.5f. Text such as "abc" is reported to zg.a_2.i and yields null. Needs
     * an oi.p_2 delegate (kind 15 or 17).
     */
    fun toFloatValue(value: Any?): Float? {
        if (value == null) {
            return null
        }
        val parser = delegate as oi.p_2
        val asFloat = parser.J(value)
        if (asFloat != null) {
            return asFloat
        }
        val asInt = parser.K(value)
        if (asInt != null) {
            return asInt.toFloat()
        }
        // Reached only when both J and K returned null.
        val text = toStringValue(value)
        if (text != null) {
            return try {
                text.toFloat()
            } catch (e: Exception) {
                zg.a_2.i(e)
                null
            }
        }
        return null
    }

    /**
     * Prefers the parser's L result and falls back to the value's own toString. An exception
     * thrown by toString is reported and becomes null.
     */
    fun toStringValue(value: Any?): String? {
        if (value == null) {
            return null
        }
        val text = (delegate as oi.p_2).L(value)
        if (text != null) {
            return text
        }
        return try {
            value.toString()
        } catch (e: Exception) {
            zg.a_2.i(e)
            null
        }
    }

    /**
     * Passes the expiry to listener b if one is set. Unlike r and u, it leaves the interstitial's
     * d and f flags untouched.
     */
    override fun a(adError: h8.a_2?) {
        k8.g.a("MraidInterstitial", "ViewListener - onExpired: %s", adError)
        (delegate as k8.e_2).b?.f(adError)
    }

    /**
     * Normalizes name with jn.c_2.e(name, false) before the lookup, then maps each stored value
     * through jn.c_2.d(0, 0, 11, value, true). An unknown name gives null, not an empty list.
     */
    override fun b(name: String): List<String>? {
        return (delegate as jn.a0_2).b(jn.c_2.e(name, false))?.map { x ->
            jn.c_2.d(
                0,
                0,
                11,
                x,
                true
            )
        }
    }

    /**
     * Kind 9 ignores this event. Otherwise an ok.c_2 is posted only when the tracker's h returns
     * true.
     */
    override fun c(adView: pk.g) {
        when (kind) {
            9 -> {}
            else -> {
                val controller = delegate as ok.d_2
                if (controller.a.h()) {
                    xl.h_2.a(ok.c_2(controller))
                }
            }
        }
    }

    override fun d() {
        k8.g.a("MraidInterstitial", "ViewListener - onShown")
        (delegate as k8.e_2).b?.onShown()
    }

    override fun e(src: String?) {
        k8.g.a("MraidInterstitial", "ViewListener - onPlayVideo (%s)", src)
        (delegate as k8.e_2).b?.e(src)
    }

    /**
     * Entries come from io.sentry.config.a_2.r applied to the same jn.a0_2 and cast to nn.n_2,
     * whereas names reads the delegate's c keys directly.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return (io.sentry.config.a_2.r(delegate as jn.a0_2) as nn.n_2).entries()
    }

    /**
     * Mirrors g except for the argument passed to f and the runnable posted: f(false) posts ok.a_2
     * with 1, while g's f(true) posts ok.c_2.
     */
    override fun f(adView: pk.g) {
        when (kind) {
            9 -> {}
            else -> {
                val controller = delegate as ok.d_2
                if (controller.a.f(false)) {
                    xl.h_2.a(ok.a_2(controller, 1))
                }
            }
        }
    }

    override fun g(adView: pk.g) {
        when (kind) {
            9 -> {}
            else -> {
                val controller = delegate as ok.d_2
                if (controller.a.f(true)) {
                    xl.h_2.a(ok.c_2(controller))
                }
            }
        }
    }

    /**
     * Stores the uri on the native media data, when there is any, before g is called on the view,
     * so the uri is already in place when g runs.
     */
    override fun h(task: jk.g, uri: Uri?) {
        zg.a_2.c("MediaView video is loaded")
        val mediaView = delegate as lk.d_2
        val nativeMediaData = mediaView.getNativeMediaData()
        if (nativeMediaData != null) {
            (nativeMediaData as ik.g).m = uri
        }
        mediaView.g()
    }

    /**
     * The name is normalized with flag false and each value with flag true, then the name and the
     * full list go to the delegate's i in one call.
     */
    override fun i(name: String, values: Iterable<String>) {
        val current = jn.c_2.e(name, false)
        val newStreams = mutableListOf<String>()
        for (stream in values) {
            newStreams.add(jn.c_2.e(stream, true))
        }
        (delegate as jn.a0_2).i(current, newStreams)
    }

    override fun j(
        adView: pk.g,
        viewabilityEvent: nm.a_2?,
        viewabilityInfo: com.appodeal.ads.adapters.iab.utils.c_2?
    ) {
        // Kind 9 wraps viewabilityInfo's c in a pm.a_2 with 108, or uses null when viewabilityInfo
        // is null, and forwards both to the AdProcessCallback held in the r1's c. Other kinds post
        // only while the tracker's e is false.
        when (kind) {
            9 -> {
                val auctionError = viewabilityInfo?.let {
                    pm.a_2(
                        108,
                        it.c
                    )
                }
                ((delegate as androidx.compose.ui.platform.r1).c as AdProcessCallback)
                    .onNetworkViewabilityEvent(viewabilityEvent, auctionError)
            }
            else -> {
                val controller = delegate as ok.d_2
                if (!controller.a.e.get()) {
                    xl.h_2.a(
                        net.pubnative.lite.sdk.a_2(
                            controller,
                            viewabilityEvent,
                            viewabilityInfo,
                            1
                        )
                    )
                }
            }
        }
    }

    override fun k(adView: pk.g, error: ql.z_2?) {
        // Kind 9 passes error together with pm.a_2.q to io.sentry.config.a_2.I and hands the
        // result to the r1's K. Other kinds post ok.b_2 with 1 only when d(false) returns true.
        when (kind) {
            9 -> {
                val noFill = pm.a_2.q
                val loadError = io.sentry.config.a_2.I(error, noFill)
                (delegate as androidx.compose.ui.platform.r1).K(loadError)
            }
            else -> {
                val controller = delegate as ok.d_2
                if (controller.a.d(false)) {
                    xl.h_2.a(ok.b_2(controller, error, 1))
                }
            }
        }
    }

    override fun l(adView: pk.g, error: ql.z_2?) {
        // Same shape as k but uses pm.a_2.r and L. The other-kind branch posts ok.b_2 with 0
        // without any tracker check.
        when (kind) {
            9 -> {
                val unknownError = pm.a_2.r
                val showError = io.sentry.config.a_2.I(error, unknownError)
                (delegate as androidx.compose.ui.platform.r1).L(showError)
            }
            else -> {
                val controller = delegate as ok.d_2
                xl.h_2.a(ok.b_2(controller, error, 0))
            }
        }
    }

    override fun m(adView: k8.o_2?) {
        k8.g.a("MraidInterstitial", "ViewListener - onLoaded")
        val interstitial = delegate as k8.e_2
        // d is set before listener b is called, so the listener already sees the interstitial with
        // d true.
        interstitial.d = true
        interstitial.b?.c(interstitial)
    }

    override fun n(adView: pk.g, error: ql.v0_2?) {
        // Kind 9 resolves a Context from the view through zg.j_2.c and passes it with the error to
        // so.e_2.j. Other kinds post a cl.b_2 with 1.
        when (kind) {
            9 -> {
                val context: Context = zg.j_2.c(adView.context, adView)
                so.e_2.j(context, error)
            }
            else -> {
                val controller = delegate as ok.d_2
                xl.h_2.a(cl.b_2(1, controller, error))
            }
        }
    }

    /**
     * Converts each key of the delegate's c map with jn.c_2.d(0, 0, 15, key, false) and collects
     * the results into a set, so two keys that convert to the same string appear once.
     */
    override fun names(): Set<String> {
        val keys = (delegate as jn.a0_2).c.keys
        val updatedKeys = mutableListOf<String>()
        for (key in keys) {
            updatedKeys.add(jn.c_2.d(0, 0, 15, key, false))
        }
        return updatedKeys.toSet()
    }

    override fun o() {
        k8.g.a("MraidInterstitial", "ViewListener - onClose")
        val interstitial = delegate as k8.e_2
        // k8.e_2.b runs on every call. The e flag makes the rest run once, because a second close
        // finds e already true. After onClose, d() runs only when g_3 is set.
        k8.e_2.b(interstitial)
        if (!interstitial.e) {
            interstitial.d = false
            interstitial.e = true
            interstitial.b?.onClose()
            if (interstitial.g_3) {
                interstitial.d()
            }
        }
    }

    override fun onAdExpired(adView: pk.g) {
        // Kind 9 calls the r1's J on every expiry. For other kinds, the m flag's compareAndSet
        // lets only the first expiry record 12 through tracker.a and post ok.a_2 with 4.
        when (kind) {
            9 -> {
                val callback = delegate as androidx.compose.ui.platform.r1
                callback.J()
            }
            else -> {
                val controller = delegate as ok.d_2
                val tracker = controller.a
                val recorded = tracker.m.compareAndSet(false, true)
                if (recorded) {
                    tracker.a(12)
                }
                if (recorded) {
                    xl.h_2.a(ok.a_2(controller, 4))
                }
            }
        }
    }

    override fun onAdLoaded(ad: pk.g) {
        when (kind) {
            // Kind 9 hands the ad to an s2_2 delegate. Other kinds post ok.a_2 with 3 only when
            // d(true) returns true.
            9 -> (delegate as s2_2).a0(ad)
            else -> {
                val controller = delegate as ok.d_2
                if (controller.a.d(true)) {
                    xl.h_2.a(ok.a_2(controller, 3))
                }
            }
        }
    }

    override fun onError(componentError: ComponentError?) {
        // The exception message includes the formatted component error. It is logged under the
        // adapter tag, and the waiting coroutine is resumed with it as a failure. onSuccess is the
        // matching success path, and a Continuation may be resumed only once.
        val loggerError = Exception("Zmaticoo init failed: " + org.bidon.zmaticoo.ext.a_2.a(componentError))
        val message = loggerError.message
        logError(
            "ZmaticooAdapter",
            message ?: "",
            loggerError
        )
        (delegate as Continuation<Unit>).resumeWith(Result.failure(loggerError))
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Nothing to do here
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // The response code is handled on a new thread running w1_2 with this listener, not on the
        // thread that delivered the callback.
        Thread(w1_2(this, responseCode)).start()
    }

    override fun onSuccess() {
        (delegate as Continuation<Unit>).resumeWith(Result.success(Unit))
    }

    override fun p(adView: pk.g) {
        // Kind 9 reports the click to the r1. Other kinds always post ok.a_2 with 2, but
        // tracker.a(8) is recorded only for the first click, through the j flag.
        when (kind) {
            9 -> {
                val callback = delegate as androidx.compose.ui.platform.r1
                callback.onAdClicked()
            }
            else -> {
                val controller = delegate as ok.d_2
                val tracker = controller.a
                if (tracker.j.compareAndSet(false, true)) {
                    tracker.a(8)
                }
                xl.h_2.a(ok.a_2(controller, 2))
            }
        }
    }

    override fun q(adView: pk.g, audit: ql.s_2?) {
        // Kind 9 converts the audit with io.sentry.config.a_2.J and reports it as a broken
        // creative event. Other kinds post cl.b_2 with 2 while the tracker's e is false.
        when (kind) {
            9 -> {
                val mapExtra = io.sentry.config.a_2.J(audit)
                val callback = (delegate as androidx.compose.ui.platform.r1).c as AdProcessCallback
                callback.onBrokenCreativeEvent(mapExtra)
            }
            else -> {
                val controller = delegate as ok.d_2
                if (!controller.a.e.get()) {
                    xl.h_2.a(cl.b_2(2, controller, audit))
                }
            }
        }
    }

    override fun r(adError: h8.a_2?) {
        k8.g.a("MraidInterstitial", "ViewListener - onLoadFailed: %s", adError)
        val interstitial = delegate as k8.e_2
        // Calls k8.e_2.b, clears d and sets f before notifying listener b through h. u makes the
        // same flag changes but reports through the interstitial's own c instead.
        k8.e_2.b(interstitial)
        interstitial.d = false
        interstitial.f = true
        interstitial.b?.h(adError)
    }

    override fun s(adView: pk.g) {
        // Calls b.f on the controller first, then applies two separate gates. f(false) posts
        // ok.a_2 with 1, and the k flag lets only the first call record 11 and post ok.a_2 with 0.
        when (kind) {
            9 -> {}
            else -> {
                val controller = delegate as ok.d_2
                controller.b.f()
                val tracker = controller.a
                if (tracker.f(false)) {
                    xl.h_2.a(ok.a_2(controller, 1))
                }
                val recorded = tracker.k.compareAndSet(false, true)
                if (recorded) {
                    tracker.a(11)
                }
                if (recorded) {
                    xl.h_2.a(ok.a_2(controller, 0))
                }
            }
        }
    }

    override fun t(task: jk.g) {
        zg.a_2.c("MediaView video is not loaded")
        val mediaView = delegate as lk.d_2
        // On a failed load, calls l(1) on the media view and then clears its t flag.
        mediaView.l(1)
        mediaView.t = false
    }

    override fun u(adError: h8.a_2?) {
        k8.g.a("MraidInterstitial", "ViewListener - onShowFailed: %s", adError)
        val interstitial = delegate as k8.e_2
        k8.e_2.b(interstitial)
        interstitial.d = false
        interstitial.f = true
        interstitial.c(adError)
    }

    override fun v(breadcrumb: io.sentry.g, hint: io.sentry.m0_2): io.sentry.g? {
        // With a null callback, the breadcrumb passes through unchanged, and a null result from
        // the callback is returned as null. When f or h equals "http", hint.b is called with the
        // replayNetworkDetails key.
        val callback = this.delegate as e6_2?
        val result = if (callback != null) callback.v(breadcrumb, hint) else breadcrumb

        if (result != null && (result.f == "http" || result.h == "http")) {
            hint.b("sentry:replayNetworkDetails")
        }
        return result
    }

    override fun w(adView: k8.o_2?, clickUrl: String?, clickListener: l8.c_2?) {
        k8.g.a("MraidInterstitial", "ViewListener - onOpenBrowser (%s)", clickUrl)
        (delegate as k8.e_2).b?.b(clickUrl, clickListener)
    }

    fun onPlaybackProgress(pct: Float, dur: Int, offset: Int) {
        val vastView = delegate as com.explorestack.iab.vast.activity.e_2
        // Only when S holds exactly two offsets and the first is larger is the seek logged and the
        // older offset dropped.
        if (vastView.S.size == 2 && vastView.S.first > vastView.S.last) {
            m8.b_2.b(vastView.b, "Playing progressing error: seek")
            vastView.S.removeFirst()
        }
        // With 19 samples the window moves on; if playback did not advance, T
        // counts the stall, and the third stall reports a hang and returns without recording the
        // offset. T is not reset here.
        if (vastView.S.size == 19) {
            val first = vastView.S.first
            val last = vastView.S.last
            m8.b_2.a(
                vastView.b,
                "Playing progressing position: last=%d, first=%d)",
                last,
                first
            )
            if (last > first || ++vastView.T < 3) {
                vastView.S.removeFirst()
            } else {
                vastView.o(h8.a_2.b("Playing progressing error: video hang detected"))
                return
            }
        }
        try {
            // The offset is appended before the percent checks, so it is recorded even when dur is
            // 0 or no track is set.
            vastView.S.addLast(offset)
            val track = vastView.m
            if (dur != 0 && offset > 0 && track != null) {
                m8.b_2.a(vastView.b, "Playing progressing percent: %s", pct)
                // U holds the highest percent reported so far, so track.j is called only when pct
                // goes beyond it. Repeated or lower percents are not sent again.
                if (vastView.U < pct) {
                    vastView.U = pct
                    // Converts milliseconds to whole seconds. For dur 30500 and offset 12300, the
                    // duration is 30 and the position is min(30, ceil(12.3)) = 13.
                    val durationSeconds = dur / 1000
                    val positionSeconds: Int = Math.min(durationSeconds, Math.ceil((offset / 1000.0f).toDouble()).toInt())
                    track.j(pct, positionSeconds, durationSeconds)
                }
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    fun onPlaybackState(dur: Int, playbackState: Boolean) {
        // Needs the kind 20 u3.l_2. dur is passed to its a only when playbackState is true, and a
        // false state does nothing.
        val builder = delegate as u3.l_2
        if (playbackState) {
            builder.a(dur)
        }
    }

    fun toQueryParams(): x6.h_2 {
        // Wraps the kind 27 map that putValue filled in an x6.h_2, and applies x6.h_2.c to it
        // before returning.
        val res = x6.h_2(delegate as HashMap<*, *>)
        x6.h_2.c(res)
        return res
    }

    companion object {
        @JvmStatic
        fun obtainCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
            hierarchical: Boolean
        ): ListenerDelegate {
            // selectionMode and hierarchical are swapped when passed to obtain, to match its
            // parameter order. The CollectionInfo becomes a kind 23 delegate.
            return ListenerDelegate(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
                23
            )
        }
    }
}
