/*
 * Builds e_2 from different argument types and checks the resulting callbacks against recording
 * proxies and object state. rec creates a java.lang.reflect.Proxy for an interface. The proxy
 * appends each invoked method name to log, keeps that method's latest arguments in args and
 * returns ret(), so tests can assert exact call order. The auction test shares a cache list taken
 * from p_2, which is cleared together with p_2.d whenever the test class is instantiated, plus one
 * NetworkAdUnitManager.
 */
package com.smaato.sdk.core.remoteconfig.global

import adtypes.AdError
import android.graphics.*
import android.graphics.Bitmap.Config.ARGB_8888
import android.os.*
import android.view.*
import android.view.View.MeasureSpec.*
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.y_2
import animation.ViewTransform
import app.callbacks.CallbackDispatcher
import appbar.ToolbarActionBar
import appset.AppSetIdHandler
import bidding.BidError
import com.appodeal.ads.adapters.iab.unified.k_2
import com.appodeal.ads.adapters.iab.vast.unified.c_2
import com.appodeal.ads.ShowError.NetworkShowError.ErrorOnCallback
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback
import com.google.android.gms.appset.AppSetIdInfo
import com.moloco.sdk.publisher.*
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState.*
import com.unity3d.ads.UnityAds.UnityAdsShowError.NO_CONNECTION
import functions.FunctionInput
import holders.ResultHolder
import image.ImageLoadRequest
import io.bidmachine.*
import io.bidmachine.q_2.*
import io.bidmachine.protobuf.AdCachePlacementControl
import io.sentry.IConnectionStatusProvider
import io.sentry.IConnectionStatusProvider.ConnectionStatus.*
import io.sentry.android.core.SentryAndroidOptions
import menu.ActionMenu
import mraid.*
import mraid.MraidRenderState.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pool.IdlePool
import results.NoOpResult
import tasks.TaskRunner
import trigger.*
import trigger.ViewEventType.*
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.concurrent.RejectedExecutionException
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.e_2 as Manager

@RunWith(RobolectricTestRunner::class)
class e_2Test {
    private val ctx = RuntimeEnvironment.getApplication()
    private val log = mutableListOf<String>()
    /**
     * Keyed by method name, so a repeated call keeps only its latest arguments.
     */
    private val args = HashMap<String, List<Any?>>()

    private inline fun <reified T : Any> rec(noinline ret: () -> Any? = { null }) =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
            log += m.name
            // A call with no arguments arrives with a null array and is stored as an empty list.
            args[m.name] = a?.toList().orEmpty()
            ret()
        } as T

    @Test
    fun e1Transforms() {
        val v = View(ctx).apply { measure(makeMeasureSpec(300, EXACTLY), makeMeasureSpec(200, EXACTLY)); translationX = 5f; translationY = 6f; alpha = .5f }
        val e = e_2(EventTriggerRegistry(mapOf(Show to EventTriggerConfig(2, ViewSide.Left), Hide to EventTriggerConfig(2, ViewSide.Top))))
        // In (alpha, x, y) form, Show's event transform is fully visible at the origin, while its
        // touch transform keeps alpha and y and sets x to the 300 px width.
        assertEquals(ViewTransform(1f, 0f, 0f), e.computeEventTransform(v, Show))
        assertEquals(ViewTransform(.5f, 300f, 6f), e.computeTouchTransform(v, Show))
        // Hide's event transform keeps alpha and x and moves y to −200, the negative height; its
        // touch transform is the view's current state.
        assertEquals(ViewTransform(.5f, 5f, -200f), e.computeEventTransform(v, Hide))
        assertEquals(ViewTransform(.5f, 5f, 6f), e.computeTouchTransform(v, Hide))
        // With no config, the event transform equals that current-state transform, and a config
        // with a null side only zeroes alpha.
        assertEquals(e.computeTouchTransform(v, Hide), e_2(EventTriggerRegistry(mapOf())).computeEventTransform(v, Hide))
        assertEquals(ViewTransform(0f, 5f, 6f), e_2(EventTriggerRegistry(mapOf(Hide to EventTriggerConfig(1, null)))).computeEventTransform(v, Hide))
        // An event with no config makes the touch transform throw y_2.
        assertThrows(y_2::class.java) { e.computeTouchTransform(v, Click) }
    }

    @Test
    fun e3VastErrorMessage() {
        var msg: Pair<Int, Any?>? = null
        val d = c_2("rd", "old", 1, 2, 3, 4, 5)
        e_2(d).a("boom", CallbackDispatcher(k_2(Handler(Looper.getMainLooper()) { msg = it.what to it.obj; true }), 0))
        // Running the main looper delivers the posted message before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // The message has what 1 and a copy of d in which only c is replaced by the text.
        assertEquals(1 to d.copy(c = "boom"), msg)
    }

    @Test
    fun e4NetworkConfig() {
        val e = e_2(NetworkConfig(mutableMapOf("k" to "v"), mapOf("banner" to listOf(mapOf("a" to 1), null), "rewarded" to listOf(mapOf(null to 1)), "x" to listOf(mapOf("b" to 2)))))
        // Values become strings, null entries are dropped, and a format whose only entry has a
        // null key is left out; Interstitial has no entry at all.
        assertEquals(mapOf(AdsFormat.Banner to listOf(mapOf("a" to "1"))), e.obtainNetworkMediationConfigs(AdsFormat.Banner, AdsFormat.Interstitial, AdsFormat.Rewarded))
        assertNull(e.obtainNetworkMediationConfigs(AdsFormat.Rewarded))
        // No formats, or none with entries, give null rather than an empty map.
        assertNull(e.obtainNetworkMediationConfigs(*arrayOf<AdsFormat>()))
        // The string overload keeps every requested key present in the config and skips the
        // missing ones.
        assertEquals(setOf("banner", "x"), e.obtainNetworkMediationConfigs("banner", "x", "y")!!.keys)
        val copy = e.obtainNetworkParams()
        assertEquals("v", e.removeFromNetworkParams("k"))
        assertNull(e.getFromNetworkParams("k"))
        // obtainNetworkParams returned a copy, so the removal does not reach it.
        assertEquals(mapOf("k" to "v"), copy)
    }

    @Test
    fun e5ImageLoading() {
        val got = mutableListOf<Bitmap>()
        var done: List<*>? = null
        val t = { b: Bitmap -> got += b }
        // Each request delivers to the same target twice and reports the finished list to done.
        fun req(f: Double, runner: TaskRunner) = ImageLoadRequest(listOf(t, t), f, runner, { done = it })
        val bmp = Bitmap.createBitmap(1000, 600, ARGB_8888)
        e_2(req(2.5, TaskRunner { it.run() })).processBitmap(bmp)
        // A factor of 2.5 scales 1000×600 down to 400×240; both targets get one shared bitmap, and
        // the source is recycled.
        assertEquals(listOf(400, 240, 2), listOf(got[0].width, got[1].height, done!!.size))
        assertTrue(got[0] === got[1] && bmp.isRecycled)
        got.clear()
        val keep = Bitmap.createBitmap(10, 10, ARGB_8888)
        // A rejected task delivers nothing, reports an empty list and leaves the input bitmap
        // alive.
        e_2(req(1.0, TaskRunner { throw RejectedExecutionException() })).processBitmap(keep)
        assertTrue(got.isEmpty() && done!!.isEmpty() && !keep.isRecycled)
        val canceled = req(1.0, TaskRunner { it.run() }).apply { canceled.set(true) }
        done = null
        e_2(canceled).processBitmap(keep)
        e_2(canceled).notifyFinished()
        // A canceled request delivers nothing and never calls done, yet it still recycles the
        // bitmap.
        assertTrue(got.isEmpty() && done == null && keep.isRecycled)
    }

    @Test
    fun e8TransportGate() {
        for (s in IConnectionStatusProvider.ConnectionStatus.entries) {
            val p = object : IConnectionStatusProvider { override val connectionStatus = s }
            // Every status except DISCONNECTED counts as connected.
            assertEquals(s != DISCONNECTED, e_2(SentryAndroidOptions(p)).isConnected())
        }
    }

    @Test
    fun e9Mraid() {
        val v = MraidAdView(ctx)
        val s = MraidAdSession()
        with(e_2(v)) {
            val err = AdError("x")
            // Before a listener is set, a click neither throws nor shows loading.
            onUrlClicked(s, "u")
            assertFalse(v.loadingVisible)
            // Both proxies write to the shared log, so each session callback's forwarded calls
            // appear in order: onAdShown gives onAdShown then onShown, and each failure logs
            // onError before its specific call.
            v.listener = rec()
            v.measurer = rec()
            onAdShown(s); onAdError(s, err); onAdReady(s); onAdLoadFailed(s, err); onAdFailedToShow(s, err)
            onUrlClicked(s, "u"); onUrlOpened(s, "u"); onOpenUrl(s, "u"); onAdNavigated(s, "u"); onPropertiesChanged(s, ViewProperties())
            assertEquals("onAdShown onShown onError onError onReady onError onLoadFailed onError onShowFailed onAdClicked onUrlClickRequested onAdClicked onUrlOpenRequested onOpenUrlRequested onNavigated onViewPropertiesChanged", log.joinToString(" "))
            assertEquals(listOf(v, "u", v), args["onOpenUrlRequested"])
            val wv = WebView(ctx)
            onPageFinished(s, "data:text/html,<html></html>", wv, true)
            // A data: URL page with the true flag leaves the view unloaded, hides loading, shows
            // close and registers the web view.
            assertTrue(!v.loaded && !v.loadingVisible && v.closeVisible && args["registerWebView"] == listOf(wv))
            onPageFinished(s, "https://a", wv, false)
            assertTrue(v.loaded && !v.closeVisible)
            onVisibilityChanged(s, true); onVisibilityChanged(s, false)
            // wasVisible stays true once the view has been visible, and a destroyed view ignores
            // later visibility changes.
            assertTrue(v.wasVisible && !v.visible)
            v.destroyed = true
            onVisibilityChanged(s, true)
            assertFalse(v.visible)
            val p = MraidExpandParams(ctx)
            // Expanding fails while the view has no parent, and the render state stays Loading.
            assertTrue(!expandAd(s, p, Expanded, true) && v.renderState == Loading)
            val root = FrameLayout(ctx).apply { addView(v) }
            assertTrue(expandAd(s, p, Expanded, true))
            val c = v.expandedContainer
            // Once the view is attached, the container is added to the root, p is placed inside
            // it, the container hosts the close button, and the state becomes Expanded.
            assertTrue(c.parent === root && p.parent === c && v.closeHost === c && v.renderState == Expanded)
            c.closeButton.performClick()
            assertTrue(v.closed)
        }
        val w = MraidAdView(ctx)
        e_2(w).apply { onAdLoaded(s); onRenderError(s, Hidden); onContentFinished(s) }
        // On a second view, onAdLoaded, onRenderError and onContentFinished set loaded, the given
        // render state and closed.
        assertTrue(w.loaded && w.renderState == Hidden && w.closed)
    }

    @Test
    fun e10ToolbarMenu() {
        var showing = true
        var prepared = false
        // rec returns prepared from every call, so onPreparePanel reports its current value.
        val e = e_2(ToolbarActionBar(ToolbarActionBar.Decor { showing }, rec { prepared }))
        val m = ActionMenu()
        e.onMenuModeChange(m)
        showing = false
        e.onMenuModeChange(m)
        prepared = true
        e.onMenuModeChange(m)
        // While the decor is showing, a mode change only closes the panel; otherwise the panel is
        // prepared, and it is opened only once preparing returns true.
        assertEquals(listOf("onPanelClosed", "onPreparePanel", "onPreparePanel", "onMenuOpened"), log)
        assertFalse(e.onMenuItemSelected(m, rec<MenuItem>()))
    }

    @Test
    fun e11to13Listeners() {
        e_2(rec<UnifiedFullscreenAdCallback>()).apply {
            onUnityAdsShowStart("p"); onUnityAdsShowClick("p"); onUnityAdsShowComplete("p", SKIPPED); onUnityAdsShowComplete("p", COMPLETED)
            onUnityAdsShowFailure("p", NO_CONNECTION, "m")
        }
        // A skipped show only closes, a completed one finishes and then closes, and a failure
        // prints an error before onAdShowFailed.
        assertEquals("onAdShown onAdClicked onAdClosed onAdFinished onAdClosed printError onAdShowFailed", log.joinToString(" "))
        assertEquals(listOf(ErrorOnCallback("m", 4)), args["onAdShowFailed"])
        log.clear()
        val ad = MolocoAd()
        val err = MolocoAdError()
        e_2(rec<InterstitialAdShowListener>()).apply { onAdShowSuccess(ad); onAdClicked(ad); onAdHidden(ad); onAdShowFailed(err) }
        assertEquals("onAdShowSuccess onAdClicked onAdHidden onAdShowFailed", log.joinToString(" "))
        assertEquals(listOf(err), args["onAdShowFailed"])
        // With no listener, a callback must not throw.
        e_2().onAdClicked(ad)
        var info: AppSetIdInfo? = null
        val i = AppSetIdInfo("id", 1)
        e_2(AppSetIdHandler { info = it }).onSuccess(i)
        assertSame(i, info)
    }

    /**
     * Runs each time the test class is instantiated, so the shared cache and p_2.d start empty for
     * every test.
     */
    private val cache = p_2.a().b.apply { clear(); p_2.d.clear() }
    private val units = NetworkAdUnitManager()
    private val params = AdRequestParameters(AdsFormat.Banner)
    /**
     * Each response's winner string is "w" plus its price, so auctionResult shows which response
     * won.
     */
    private fun resp(price: Double, st: q_2 = Idle) = AdResponse(params, price, "w$price").apply { status = st }
    private fun manager(active: Boolean, request: AdRequest? = null) = Manager(units, WeakReference(this)).apply {
        h.set(!active); j.set(true); i.set(request?.let { e_2("url", "api", it) })
    }

    @Test
    fun e14AuctionResults() {
        val idle = resp(1.0)
        e_2(manager(false)).t(idle)
        // An inactive manager puts the response in the cache and releases it without an auction
        // result.
        assertTrue(cache == listOf(idle) && idle.released && units.auctionResult == null)
        val req = AdRequest()
        val won = resp(2.0)
        val m = manager(true, req)
        e_2(m).t(won)
        // An active manager with a request marks the response Busy, reports its winner and URL,
        // hands it to the request and clears j.
        assertTrue(won.status == Busy && units.auctionResult == "w2.0" && req.auctionUrl == "url" && req.response === won && !m.j.get())
        val spare = resp(3.0)
        e_2(manager(true)).t(spare)
        // Without a request, the response stays Idle.
        assertEquals(Idle, spare.status)
        cache.clear()
        val b1 = resp(3.0, Busy)
        val b2 = resp(4.0, Busy)
        cache += listOf(b1, b2)
        e_2(manager(true, req)).t(resp(5.0))
        // Of the two busy cached responses only b1 returns to Idle, and the new response joins the
        // cache.
        assertTrue(b1.status == Idle && b2.status == Busy && cache.size == 3)
        val fill = List(5) { resp(9.0) }.also { cache += it }
        e_2(manager(false)).t(resp(1.0))
        assertEquals(8, cache.size)
        cache -= fill
        p_2.d["banner"] = AdCachePlacementControl.newBuilder().setMaxCacheSize(3).build()
        e_2(manager(false)).t(resp(2.9))
        // With a cap of 3 for banner, adding a 2.9 response leaves the size at 3.
        assertEquals(3, cache.size)
        val top = resp(3.0)
        e_2(manager(false)).t(top)
        // A 3.0 response then evicts and expires b1, which has the same price, and is kept itself.
        assertTrue(b1.expired && b1 !in cache && top in cache)
        val err = BidError("e")
        val m2 = manager(true, req)
        e_2(m2).v(err)
        // A bid error reaches the request, clears the units and the auction result, and clears j.
        assertTrue(req.error === err && units.cleared && units.auctionResult == null && !m2.j.get())
    }

    @Test
    fun e15Roles() {
        val sh = Shader()
        assertSame(sh, e_2(sh).getShader(true))
        assertNull(e_2().getShader(false))
        val input = FunctionInput()
        assertEquals("r", e_2({ i: FunctionInput -> if (i === input) "r" else null }).postAdViewMessage(input))
        assertSame(NoOpResult.INSTANCE, e_2().G(ResultHolder()))
        assertTrue(!e_2().canHandleAd(MraidAdSession()) && e_2().getTrackType() == 2)
        // The int argument decides the type of the object held in b.
        assertTrue(e_2(5).b is media.WebvttBoxReader && e_2(24).b is LinkedHashMap<*, *> && e_2(29).b is Handler && e_2(7).b is IdlePool)
        val re = e_2(12).b as Regex
        assertTrue(re.matches("a.b1") && !re.matches("A.b"))
    }
}
