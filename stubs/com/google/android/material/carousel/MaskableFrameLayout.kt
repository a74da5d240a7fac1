// Stand-in for Material's MaskableFrameLayout: a records the canvas it draws on.
package com.google.android.material.carousel

import android.graphics.Canvas

class MaskableFrameLayout {
    @JvmField var a: Canvas? = null

    companion object {
        @JvmStatic fun a(p0: MaskableFrameLayout, p1: Canvas?) { p0.a = p1 }
    }
}
