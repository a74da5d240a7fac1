// Stand-in for the MobileFuse SDK: ads keep the string handed to them, the controller the last event.
package com.mobilefuse.sdk

class AdLifecycleEvent
class ExtendedAdType

fun interface AdLifecycleEventListener {
    fun onAdLifecycleEvent(event: AdLifecycleEvent?, adType: ExtendedAdType?, extras: Map<*, *>?)
}

class AdController : AdLifecycleEventListener {
    @JvmField var a: List<Any?>? = null
    override fun onAdLifecycleEvent(event: AdLifecycleEvent?, adType: ExtendedAdType?, extras: Map<*, *>?) { a = listOf(event, adType, extras) }
}

class MobileFuseInterstitialAd {
    @JvmField var a: String? = null
    companion object {
        @JvmStatic fun e(p0: MobileFuseInterstitialAd, p1: String) { p0.a = p1 }
    }
}

class MobileFuseOmniAd {
    @JvmField var a: String? = null
    companion object {
        @JvmStatic fun i(p0: MobileFuseOmniAd, p1: String) { p0.a = p1 }
    }
}

class MobileFuseRewardedAd {
    @JvmField var a: String? = null
    companion object {
        @JvmStatic fun d(p0: MobileFuseRewardedAd, p1: String) { p0.a = p1 }
    }
}
