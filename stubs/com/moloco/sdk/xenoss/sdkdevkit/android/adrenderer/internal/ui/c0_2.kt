// Stand-in for the ad renderer's dark-mode effect: light status bar icons unless dark mode is on.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import android.view.View
import kotlin.coroutines.Continuation

class c0_2(private val isDarkMode: Boolean, private val activity: Activity, completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        activity.window.decorView.systemUiVisibility = if (isDarkMode) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return Unit
    }
}
