// Stand-in for the ad renderer's restart block of the dark-mode observer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import app.util2.SharedUtils
import runtime.Composer

class b0_2(private val activity: Activity, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, force: Int) = SharedUtils.observeDarkMode(activity, c, changed or 1)
}
