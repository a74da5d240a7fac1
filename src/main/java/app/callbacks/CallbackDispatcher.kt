/*
 * Forwards callbacks from many listener interfaces to one stored target object. Each override
 * casts target, and sometimes the argument, to the type its callback expects. It then calls a
 * method or static helper on that type. Where one interface serves several targets, kind picks the
 * branch and unmatched kinds fall to the else branch. The class keeps no state beyond target and
 * kind, so a mismatch between the two shows up only as a failed cast.
 */
package app.callbacks

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.View

import androidx.activity.result.ActivityResult

import ci.f0_2

import com.applovin.impl.h5
import com.applovin.impl.sdk.ad.e_2
import com.applovin.impl.sdk.d_2
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.appodeal.ads.services.sentry_analytics.SentryAnalyticsService
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.OnConsentFormDismissedListener
import com.appodeal.consent.OnConsentFormLoadFailureListener
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.mobilefuse.sdk.AdController
import com.mobilefuse.sdk.AdLifecycleEvent
import com.mobilefuse.sdk.AdLifecycleEventListener
import com.mobilefuse.sdk.ExtendedAdType
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.mobilefuse.sdk.MobileFuseRewardedAd
import com.mobilefuse.sdk.internal.Callback
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity

import d8.a2_2

import io.sentry.e6_2
import io.sentry.m0_2

import v4.f_2
import v4.u_2

import vh.g0_2
import vh.r0_2
import vh.x_2
import vh.z_2

import w2.s_2

import yh.g

/**
 * Shared callback adapter: [kind] selects which callback an instance serves and [target] is the
 * object the callback is forwarded to.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : f_2, EventListener.Factory, wi.c_2, g, o.a_2, com.applovin.impl.sdk.c_2.b_2,
    AppLovinSdk.SdkInitializationListener, OnConsentFormDismissedListener, e6_2, OnConsentFormLoadFailureListener,
    BinarySearchSeeker.SeekTimestampConverter, VideoFrameReleaseHelper.DisplayHelper.Listener, s_2,
    CanvasCompat.CanvasOperation, AdLifecycleEventListener, Callback, d.b_2 {
    /**
     * Every branch calls a different g0_2 method on the receiver; kind 8 passes the R field of the
     * target's b rather than the target itself.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            5 -> (receiver as g0_2).o(target as x_2)
            6 -> (receiver as g0_2).s(target as r0_2)
            7 -> (receiver as g0_2).d(target as xh.c_2)
            8 -> (receiver as g0_2).o((target as f0_2).b.R)
            else -> (receiver as g0_2).r(target as z_2)
        }
    }

    override fun a(result: Any?) {
        when (kind) {
            // Both branches call a() on the activity's store installer and throw
            // UninitializedPropertyAccessException if it has not been set before the result
            // arrives.
            28 -> {
                val launchResult = result as ActivityResult
                val mraidActivity = target as MraidActivity
                val storeInstaller: n_2 = mraidActivity.l
                    ?: throw UninitializedPropertyAccessException("lateinit property storeInstallerImpl has not been initialized")
                storeInstaller.a()
            }
            else -> {
                val launchResult = result as ActivityResult
                val vastActivity = target as VastActivity
                // Only this branch logs the result code and data; the kind 28 branch casts the
                // result but does not read it.
                MolocoLogger.info("VastActivity", "Activity result received: resultCode=" + launchResult.resultCode)
                MolocoLogger.info("VastActivity", "Activity result received: resultData=" + launchResult.data)
                val storeInstaller: n_2 = vastActivity.i
                    ?: throw UninitializedPropertyAccessException("lateinit property storeInstallerImpl has not been initialized")
                storeInstaller.a()
            }
        }
    }

    override fun a(p1: com.applovin.impl.sdk.c_2.a_2?) {
        d_2.b(target as d_2, p1)
    }

    override fun apply(p1: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.a(target as e_2, p1 as h5)
    }

    override fun call(p1: Any?) {
        when (kind) {
            // The string argument goes to a static helper of the ad class picked by kind, with the
            // target as the first argument.
            25 -> MobileFuseInterstitialAd.e(target as MobileFuseInterstitialAd, p1 as String)
            26 -> MobileFuseOmniAd.i(target as MobileFuseOmniAd, p1 as String)
            else -> MobileFuseRewardedAd.d(target as MobileFuseRewardedAd, p1 as String)
        }
    }

    override fun create(call: Call?): EventListener {
        return Util.a(target as EventListener, call)
    }

    override fun onAdLifecycleEvent(event: AdLifecycleEvent?, adType: ExtendedAdType?, extras: Map<*, *>?) {
        (target as AdController).onAdLifecycleEvent(event, adType, extras)
    }

    override fun onConsentFormDismissed(error: ConsentManagerError?) {
        val regulator = target as a2_2
        // A missing error is reported through c as the fixed value a_2.a, and any error is
        // reported wrapped in c_2.
        if (error == null) {
            regulator.c(com.appodeal.ads.regulator.a_2.a)
        } else {
            regulator.c(com.appodeal.ads.regulator.c_2(error))
        }
    }

    override fun onConsentFormLoadFailure(error: ConsentManagerError?) {
        // The failure goes to a static helper with the target, which must be a dismissal listener.
        ConsentManager.a(target as OnConsentFormDismissedListener, error)
    }

    override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
        val releaseHelper = target as VideoFrameReleaseHelper
        if (defaultDisplay != null) {
            // The vsync offset is 80% of the vsync duration.
            val vsyncDurationNs = (1E09 / defaultDisplay.refreshRate).toLong()
            releaseHelper.k = vsyncDurationNs
            releaseHelper.l = vsyncDurationNs * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get the same constant.
            releaseHelper.k = -9223372036854775807L
            releaseHelper.l = -9223372036854775807L
        }
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        when (kind) {
            13 -> {
                val adapter = target as com.appodeal.ads.adapters.applovin_max.d_2
                // The two flags are set before the c_2 task is posted to the main looper, so that
                // task runs later on the main thread.
                adapter.c.set(true)
                adapter.b.set(false)
                Handler(Looper.getMainLooper()).post(com.appodeal.ads.adapters.applovin_max.c_2(adapter, 0))
            }
            else -> AppLovinAdapter.g(target as AppLovinAdapter, configuration)
        }
    }

    override fun perform(view: View?, arguments: w2.k_2?): Boolean {
        // The Boolean result of c() on the drag handle is returned as the action's outcome.
        return (target as BottomSheetDragHandleView).c()
    }

    override fun run(canvas: Canvas?) {
        when (kind) {
            // Kind 21 draws through the frame layout's helper, and any other kind through the
            // navigation view's.
            21 -> MaskableFrameLayout.a(target as MaskableFrameLayout, canvas)
            else -> NavigationView.b(target as NavigationView, canvas)
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return when (kind) {
            1 -> {
                val metadata = target as u_2
                // The product is formed before dividing by 1_000_000, and the result is clamped to
                // 0..k-1; f 44100 at 500000 us gives 22050, which becomes 9999 when k is 10000.
                x3.z_2.j(timeUs * metadata.f / 1000000L, 0L, metadata.k - 1L)
            }
            4 -> {
                val metadata = target as u_2
                yh.s_2.j(timeUs * metadata.f / 1000000L, 0L, metadata.k - 1L)
            }
            else -> (target as FlacStreamMetadata).getSampleNumber(timeUs)
        }
    }

    override fun v(breadcrumb: io.sentry.g, hint: m0_2?): io.sentry.g? {
        // Only breadcrumbs whose h is "ui.lifecycle" are affected; they become null while the
        // service's b flag is true, and every other breadcrumb is returned unchanged.
        return if (breadcrumb.h == "ui.lifecycle") {
            if ((target as SentryAnalyticsService).b) null else breadcrumb
        } else {
            breadcrumb
        }
    }
}
