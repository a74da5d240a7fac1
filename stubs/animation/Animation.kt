// Stand-in for the ad renderer's view animation types.
package animation
import android.view.View
import trigger.ViewEventType
data class ViewTransform(val alpha: Float, val x: Float, val y: Float) {
    constructor(view: View) : this(view.alpha, view.translationX, view.translationY)
}
interface ViewAnimationCallback {
    fun computeEventTransform(view: View, eventType: ViewEventType): ViewTransform
    fun computeTouchTransform(view: View, eventType: ViewEventType): ViewTransform
}
// when-mapping of effect ordinals: fade (effect type 1) to branch 1, slide (2) to branch 2
object TransitionMappings {
    @JvmField val byEffectType = intArrayOf(1, 2)
}
