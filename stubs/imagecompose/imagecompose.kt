// Stand-in for the image library's composable glue.
package imagecompose

import app.util2.SharedUtils
import contentscale.ContentScale
import graphics.ColorFilter
import runtime.Composer
import runtime.CompositionLocal
import ui.Alignment
import ui.Modifier

object ImageLoaderLocal {
    @JvmField val local = CompositionLocal()
}

object StateTransforms {
    @JvmField val identity: (Any?) -> Any? = { it }
}

class AsyncImageRestarter(
    private val model: Any?, private val modifier: Modifier, private val transform: Function1<*, *>, private val onState: Function1<*, *>?,
    private val alignment: Alignment, private val scale: ContentScale, private val alpha: Float, private val colorFilter: ColorFilter?,
    private val filterQuality: Int, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, force: Int) = SharedUtils.loadImage(
        model, modifier, transform, onState, alignment, scale, alpha, colorFilter, filterQuality, c, changed or 1, defaults
    )
}
