// Stand-in for a media library's subtitle listener.
package listeners

interface SubtitleListener {
    fun getTrackType(): Int
}
