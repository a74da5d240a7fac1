// Stand-in for a media library's WebVTT cue settings holder.
package cue

import vtt.WebvttCueBuilder

class CueInfoBuilder {
    @JvmField var text: CharSequence? = null
    @JvmField var line = Float.NaN
    @JvmField var lineFraction = false
    @JvmField var position = Float.NaN
    @JvmField var size = 1f
    @JvmField var align = "center"
    @JvmField var vertical: String? = null
    fun toCueBuilder() = WebvttCueBuilder(this)
}
