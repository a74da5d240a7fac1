// Stand-in for a media library's WebVTT cue and cue builder.
package vtt

import cue.CueInfoBuilder

class WebvttCue(
    @JvmField val text: CharSequence,
    @JvmField val line: Float,
    @JvmField val lineFraction: Boolean,
    @JvmField val position: Float,
    @JvmField val size: Float,
    @JvmField val align: String,
    @JvmField val vertical: String?
)

class WebvttCueBuilder(private val info: CueInfoBuilder) {
    @JvmField var text: CharSequence? = info.text
    fun build() = WebvttCue(text ?: "", info.line, info.lineFraction, info.position, info.size, info.align, info.vertical)
}
