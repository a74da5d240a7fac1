// Stand-in for Moloco's logger.
package com.moloco.sdk.internal

object MolocoLogger {
    @JvmStatic fun info(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }
}
