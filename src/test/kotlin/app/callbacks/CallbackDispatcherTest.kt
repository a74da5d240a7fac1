/*
 * Robolectric tests for CallbackDispatcher, which pairs a target object with an integer kind. It
 * forwards the call it receives (invoke, a, apply, call, create, event callbacks, run, perform,
 * timeUsToTargetTime, v) to that target. Each test calls the dispatcher and then reads back what
 * the target stored or returned. The same kind, such as 0, is used with many unrelated targets.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Canvas
import android.hardware.display.DisplayManager
import android.os.Looper
import androidx.activity.result.ActivityResult
import com.applovin.impl.h5
import com.applovin.impl.sdk.ad.e_2
import com.applovin.impl.sdk.c_2
import com.applovin.impl.sdk.d_2
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.appodeal.ads.services.sentry_analytics.SentryAnalyticsService
import com.appodeal.consent.ConsentManagerError
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.mobilefuse.sdk.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import d8.a2_2
import io.sentry.m0_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import v4.u_2
import vh.*

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    @Test fun invokeHandsTargetToMethodOfKind() {
        val g = g0_2()
        // For kinds 5, 6, 7 and 0, invoke hands the target itself to g, which keeps it in a.
        for ((kind, target) in listOf(5 to x_2(), 6 to r0_2(), 7 to xh.c_2(), 0 to z_2())) {
            CallbackDispatcher(target, kind).invoke(g)
            assertSame(target, g.a)
        }
        // With kind 8 the target wraps g, and the call leaves g's a equal to its own R.
        CallbackDispatcher(ci.f0_2(g), 8).invoke(g)
        assertSame(g.R, g.a)
    }

    @Test fun activityResultReachesStoreInstaller() {
        val result = ActivityResult(1, Intent())
        // Each activity gets its object before the call, and result code 1 lands in that object's
        // b.
        val mraid = MraidActivity().apply { l = n_2() }
        val vast = VastActivity().apply { i = n_2() }
        CallbackDispatcher(mraid, 28).a(result as Any)
        CallbackDispatcher(vast, 0).a(result as Any)
        assertEquals(1, mraid.l!!.b)
        assertEquals(1, vast.i!!.b)
        // The VAST path also logs the result code under the VastActivity tag.
        assertEquals("Activity result received: resultCode=1", org.robolectric.shadows.ShadowLog.getLogsForTag("VastActivity")[0].msg)
        for ((t, k) in listOf(MraidActivity() to 28, VastActivity() to 0))
            // If that object was never set, the call throws UninitializedPropertyAccessException,
            // so it must be assigned before any result arrives.
            assertThrows(UninitializedPropertyAccessException::class.java) { CallbackDispatcher(t, k).a(result as Any) }
    }

    @Test fun appLovinForwards() {
        val d = d_2()
        val a = c_2.a_2()
        // a forwards its argument into d's a.
        CallbackDispatcher(d, 0).a(a)
        assertSame(a, d.a)
        val e = e_2()
        val h = h5()
        // apply stores h in e and returns e itself, checked by identity.
        assertSame(e, CallbackDispatcher(e, 0).apply(h))
        assertSame(h, e.a)
    }

    @Test fun callReachesAdOfKind() {
        val i = MobileFuseInterstitialAd()
        val o = MobileFuseOmniAd()
        val r = MobileFuseRewardedAd()
        // Kinds 25, 26 and 3 route call to the interstitial, omni and rewarded ad, and each ad
        // keeps the string it gets.
        CallbackDispatcher(i, 25).call("i")
        CallbackDispatcher(o, 26).call("o")
        CallbackDispatcher(r, 3).call("r")
        assertEquals(listOf("i", "o", "r"), listOf(i.a, o.a, r.a))
    }

    @Test fun createWrapsTargetListenerForCall() {
        val l = EventListener()
        val call = object : Call {}
        // create returns an object holding the dispatcher's listener in a and the given call in b.
        val made = CallbackDispatcher(l, 0).create(call)
        assertSame(l, made.a)
        assertSame(call, made.b)
    }

    @Test fun lifecycleEventReachesController() {
        val c = AdController()
        val e = AdLifecycleEvent()
        val t = ExtendedAdType()
        // The event, the type and the map reach the controller in argument order.
        CallbackDispatcher(c, 0).onAdLifecycleEvent(e, t, mapOf(1 to 2))
        assertEquals(listOf(e, t, mapOf(1 to 2)), c.a)
    }

    @Test fun consentResultsReachRegulator() {
        val reg = a2_2()
        // A dismissed form with no error leaves the shared a_2.a in reg.
        CallbackDispatcher(reg, 0).onConsentFormDismissed(null)
        assertSame(com.appodeal.ads.regulator.a_2.a, reg.a)
        val err = ConsentManagerError()
        // A dispatcher that wraps another still reaches reg, which then keeps a c_2 holding the
        // same error.
        CallbackDispatcher(CallbackDispatcher(reg, 0), 0).onConsentFormLoadFailure(err)
        assertSame(err, (reg.a as com.appodeal.ads.regulator.c_2).a)
    }

    @Test fun displayChangeSetsVsync() {
        val h = VideoFrameReleaseHelper()
        val display = RuntimeEnvironment.getApplication().getSystemService(DisplayManager::class.java)!!.getDisplay(0)
        CallbackDispatcher(h, 0).onDefaultDisplayChanged(display)
        // 16666666 ns is a sixtieth of a second, and 13333332 is 80% of it, truncated.
        assertEquals(listOf(16666666L, 13333332L), listOf(h.k, h.l))
        CallbackDispatcher(h, 0).onDefaultDisplayChanged(null)
        // A null display sets both back to Long.MIN_VALUE + 1.
        assertEquals(listOf(-9223372036854775807L, -9223372036854775807L), listOf(h.k, h.l))
    }

    @Test fun sdkInitialized() {
        val max = com.appodeal.ads.adapters.applovin_max.d_2()
        var seen: List<Boolean>? = null
        max.d += Runnable { seen = listOf(max.c.get(), max.b.get()) }
        // Kind 13 posts its work to the main looper. Nothing runs until the looper idles, and
        // after that c reads true and b reads false.
        CallbackDispatcher(max, 13).onSdkInitialized(null)
        assertNull(seen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), seen)
        val ad = AppLovinAdapter()
        val conf = AppLovinSdkConfiguration()
        // The configuration passes through to the adapter's a.
        CallbackDispatcher(ad, 0).onSdkInitialized(conf)
        assertSame(conf, ad.a)
    }

    @Test fun performAnswersDragHandle() {
        val v = BottomSheetDragHandleView()
        // perform answers false at first. Once a is set to false, it answers true and sets a back
        // to true.
        assertFalse(CallbackDispatcher(v, 0).perform(null, null))
        v.a = false
        assertTrue(CallbackDispatcher(v, 0).perform(null, null))
        assertEquals(true, v.a)
    }

    @Test fun runDrawsOnGivenCanvas() {
        val canvas = Canvas()
        val m = MaskableFrameLayout()
        val n = NavigationView()
        // Kind 21 for the frame layout and kind 0 for the navigation view both pass the same
        // canvas on.
        CallbackDispatcher(m, 21).run(canvas)
        CallbackDispatcher(n, 0).run(canvas)
        assertSame(canvas, m.a)
        assertSame(canvas, n.a)
    }

    @Test fun timeUsToTargetTime() {
        val meta = u_2(44100, 100000)
        for (kind in listOf(1, 4)) {
            // Kinds 1 and 4 agree. 500000 µs × 44100 / 1,000,000 = 22050. 9 s would give 396900,
            // which is capped at 99999, one below 100000. Negative times give 0.
            assertEquals(22050L, CallbackDispatcher(meta, kind).timeUsToTargetTime(500000))
            assertEquals(99999L, CallbackDispatcher(meta, kind).timeUsToTargetTime(9000000))
            assertEquals(0L, CallbackDispatcher(meta, kind).timeUsToTargetTime(-5))
        }
        // The FLAC metadata at 8000 maps half a second to 4000.
        assertEquals(4000L, CallbackDispatcher(FlacStreamMetadata(8000, 100000), 0).timeUsToTargetTime(500000))
    }

    @Test fun breadcrumbFilterDropsLifecycleWhileFlagSet() {
        val s = SentryAnalyticsService()
        val life = io.sentry.g().apply { h = "ui.lifecycle" }
        val other = io.sentry.g().apply { h = "http" }
        val d = CallbackDispatcher(s, 0)
        // While the service's b is false, every breadcrumb passes through unchanged.
        assertSame(life, d.v(life, m0_2()))
        s.b = true
        // Once b is set, breadcrumbs with h of ui.lifecycle are dropped as null, while http ones
        // still pass.
        assertNull(d.v(life, m0_2()))
        assertSame(other, d.v(other, m0_2()))
    }
}
