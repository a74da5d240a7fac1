// Stand-in for the Appodeal SDK's full-screen ad callback.
package com.appodeal.ads.unified
import com.appodeal.ads.ShowError
interface UnifiedFullscreenAdCallback {
    fun onAdShown()
    fun onAdClicked()
    fun onAdFinished()
    fun onAdClosed()
    fun onAdShowFailed(error: ShowError)
    fun printError(message: String?, error: Any?)
}
