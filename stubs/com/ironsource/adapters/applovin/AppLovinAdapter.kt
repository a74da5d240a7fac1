// Stand-in for IronSource's AppLovin adapter: g keeps the SDK configuration on init.
package com.ironsource.adapters.applovin

import com.applovin.sdk.AppLovinSdkConfiguration

class AppLovinAdapter {
    @JvmField var a: AppLovinSdkConfiguration? = null

    companion object {
        @JvmStatic fun g(p0: AppLovinAdapter, p1: AppLovinSdkConfiguration?) { p0.a = p1 }
    }
}
