package mapping

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n_2
import io.bidmachine.protobuf.rendering.Rendering
import rendering.AnimationType
import rendering.Background
import rendering.Content
import rendering.Image
import rendering.ImageFill
import rendering.MultiUrlSource
import rendering.Style
import rendering.ViewComponent
import util.toColorIntOrNull

/** Rendering messages to the rendering model. */
object RenderingMapper {
    /** An image fill when an image is set, else the colour; null when neither holds. */
    fun toBackground(background: Rendering.Background): Background? =
        if (background.hasImage()) toContent(background.image)?.let { Background(ImageFill(Image(it))) }
        else background.color.toColorIntOrNull()?.let { Background(it) }

    /** Duration in ms by animation type; unknown types are dropped. */
    fun toAnimations(animations: List<Rendering.Animation>): List<Pair<AnimationType, Any?>> =
        animations.mapNotNull { a -> AnimationType.entries.find { it.name.equals(a.type, true) }?.to(a.durationMs) }

    /** Null for a component without a name. */
    fun toViewComponent(component: Rendering.Component, context: n_2): ViewComponent? =
        if (component.name.isEmpty()) null
        else ViewComponent(
            component.name,
            toContent(component.content),
            component.url.ifEmpty { null },
            component.backupUrl.ifEmpty { null },
            Style(toBackground(component.background)),
        )

    private fun toContent(content: Rendering.Content): Content? = when {
        content.urlsCount > 0 -> Content(MultiUrlSource(content.urlsList))
        content.text.isNotEmpty() -> Content(content.text)
        else -> null
    }
}
