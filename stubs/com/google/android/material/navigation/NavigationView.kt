// Stand-in for Material's NavigationView: b records the canvas it draws on.
package com.google.android.material.navigation

import android.graphics.Canvas

class NavigationView {
    @JvmField var a: Canvas? = null

    companion object {
        @JvmStatic fun b(p0: NavigationView, p1: Canvas?) { p0.a = p1 }
    }
}
