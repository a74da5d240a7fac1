// Stand-in for the ad renderer's restart block of the HTML content.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import app.util2.SharedUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
import runtime.Composer
import ui.Modifier

class q0_2(private val resource: q_2, private val modifier: Modifier, private val changed: Int, kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, force: Int) = SharedUtils.htmlContent(resource, modifier, c, changed or 1)
}
