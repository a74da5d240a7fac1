// Stand-in for the ad renderer's view event triggers.
package trigger
enum class ViewEventType { Show, Hide, Click }
enum class ViewSide {
    Left, Right, Top, Bottom;
    fun opposite() = when (this) { Left -> Right; Right -> Left; Top -> Bottom; Bottom -> Top }
}
class EventTriggerConfig(@JvmField val effect: Int, @JvmField val direction: ViewSide?)
class EventTriggerRegistry(@JvmField val triggers: Map<ViewEventType, EventTriggerConfig>)
class ViewProperties
