// Stand-in for ExoPlayer's VideoFrameReleaseHelper: vsync duration k and offset l.
package com.google.android.exoplayer2.video

import android.view.Display

class VideoFrameReleaseHelper {
    @JvmField var k = 0L
    @JvmField var l = 0L

    interface DisplayHelper {
        fun interface Listener {
            fun onDefaultDisplayChanged(defaultDisplay: Display?)
        }
    }
}
