// Stand-in for the AppLovin SDK entry types.
package com.applovin.sdk

class AppLovinSdkConfiguration

class AppLovinSdk {
    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration?)
    }
}
