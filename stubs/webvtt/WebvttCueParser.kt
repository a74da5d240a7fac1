// Stand-in for a media library's WebVTT cue settings and cue text parser.
package webvtt

import cue.CueInfoBuilder

object WebvttCueParser {
    /** Reads "name:value" settings (line, position, size, align, vertical); percentages become fractions. */
    @JvmStatic fun parseCueSettings(settings: String, info: CueInfoBuilder) {
        for (m in Regex("(\\S+?):(\\S+)").findAll(settings)) {
            val value = m.groupValues[2].substringBefore(',')
            when (m.groupValues[1]) {
                "line" -> { info.line = number(value); info.lineFraction = value.endsWith('%') }
                "position" -> info.position = number(value)
                "size" -> info.size = number(value)
                "align" -> info.align = value
                "vertical" -> info.vertical = value
            }
        }
    }

    private fun number(v: String) =
        if (v.endsWith('%')) (v.dropLast(1).toFloatOrNull() ?: Float.NaN) / 100 else v.toFloatOrNull() ?: Float.NaN

    /** Drops the markup tags and decodes the character references. */
    @JvmStatic fun parseCueText(id: String?, markup: String, styles: List<Any>): CharSequence =
        markup.replace(Regex("<[^>]*>"), "").replace("&lt;", "<").replace("&gt;", ">")
            .replace("&nbsp;", "\u00a0").replace("&amp;", "&")
}
