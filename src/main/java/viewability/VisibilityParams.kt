package viewability

/** A view counts as seen when at least [percent] of it shows for [durationMs]. */
class VisibilityParams(val percent: Int, val durationMs: Long) {
    companion object {
        @JvmField val DEFAULT = VisibilityParams(50, 1000)
    }
}
