// Stand-in for ExoPlayer's Log.
package com.google.android.exoplayer2.util

object Log {
    @JvmStatic fun w(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}
