package app.device

import android.content.Context

object DeviceCheck {
    /** "tablet" from a smallest width of 600 dp, else "phone". */
    fun getDevice(context: Context) =
        if (context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"
}
