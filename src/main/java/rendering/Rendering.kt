/*
 * Plain data model of a rendered creative. A RenderingConfig holds its phases, each an
 * EventTriggerRegistry listing ad and control ViewComponents, methods, and per-source task lists
 * keyed by EventType. Style, Background, ImageFill, Image, Content and MultiUrlSource nest to
 * describe what a component shows. The enums name orientations, load modes, animation kinds and
 * watermark positions, and no class here checks its values.
 */
package rendering

enum class ScreenOrientation { Portrait, Landscape }

/** How a creative's assets load before it shows. */
enum class ViewEventType { FullLoad, PartialLoad, StreamLoad }

/**
 * RenderingMapper matches these names case-insensitively to animation type strings and drops any
 * that match none.
 */
enum class AnimationType { Appear, Disappear }

enum class WatermarkPosition { TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }

enum class EventType {
    OnImpression, OnBillableImpression, OnClick, OnProgress, OnNavigate, OnMute, OnUnMute, OnPause, OnResume, OnSkip, OnClose,
    OnStart, OnFirstQuartile, OnMidpoint, OnThirdQuartile, OnComplete, OnUseCustomClose, OnScheduled, OnExpand, OnCollapse,
    OnClickResolved,
}

class MultiUrlSource(val urls: List<String>)

/** [value]: a [MultiUrlSource] or a text. */
class Content(val value: Any?)

class Image(val content: Content)

class ImageFill(val image: Image)

/** [fill]: an [ImageFill] or an ARGB colour int. */
class Background(val fill: Any?)

class Style(val background: Background?)

/**
 * RenderingMapper builds these only for named components and turns an empty url or backupUrl into
 * null.
 */
class ViewComponent(val name: String, val content: Content?, val url: String?, val backupUrl: String?, val style: Style)

class PhaseMethod(val name: String)

/** One phase: its components, methods, and tasks by event source and type. */
class EventTriggerRegistry(
    val sequence: Int,
    val background: Background?,
    val backgroundColor: Int,
    val ads: ArrayList<ViewComponent>,
    val controls: ArrayList<ViewComponent>,
    val methods: List<PhaseMethod>,
    val events: Map<String, Map<EventType, List<Any?>>>,
    val customParams: Map<String, String>,
    val animations: Map<AnimationType, Any?>,
    val stateGroups: List<String>,
)

/**
 * viewability and visibility share the VisibilityParams type; defaultPhase, orientation,
 * background and watermark may be absent.
 */
class RenderingConfig(
    val cacheType: ViewEventType,
    val phases: List<EventTriggerRegistry>,
    val viewability: viewability.VisibilityParams,
    val visibility: viewability.VisibilityParams,
    val defaultPhase: EventTriggerRegistry?,
    val orientation: ScreenOrientation?,
    val background: Background?,
    val watermark: watermark.WatermarkParams?,
    val customParams: Map<String, String>,
)
