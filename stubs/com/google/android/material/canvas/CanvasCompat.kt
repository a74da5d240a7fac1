// Stand-in for Material's CanvasCompat.
package com.google.android.material.canvas

import android.graphics.Canvas

class CanvasCompat {
    fun interface CanvasOperation {
        fun run(canvas: Canvas?)
    }
}
