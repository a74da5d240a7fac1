// Stand-in for a media library's DASH manifest.
package manifest

class DashManifest(
    @JvmField val periods: List<Period>,
    @JvmField val dynamic: Boolean = false,
    @JvmField val publishTimeMs: Long = -9223372036854775807L,
    @JvmField val location: String? = null,
    @JvmField val utcTiming: UtcTimingElement? = null
) {
    fun getPeriod(index: Int) = periods[index]
    class Period(@JvmField val startMs: Long)
    class UtcTimingElement(@JvmField val scheme: String, @JvmField val value: String)
}
