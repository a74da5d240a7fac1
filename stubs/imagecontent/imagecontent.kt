// Stand-in for the image library's async image composable.
package imagecontent

import contentscale.ContentScale
import graphics.ColorFilter
import imageloader.ImageLoader
import runtime.ComposerImpl
import ui.Alignment
import ui.Modifier

class ImageNode {
    @JvmField var model: Any? = null
    @JvmField var loader: ImageLoader? = null
    @JvmField var scale: ContentScale? = null
    @JvmField var changed = 0
}

object AsyncImages {
    /** Emits the image node and hands it the request's values. */
    @JvmStatic fun asyncImage(
        model: Any?, imageLoader: ImageLoader?, modifier: Modifier, transform: Function1<*, *>, onState: Function1<*, *>?,
        alignment: Alignment, contentScale: ContentScale, alpha: Float, colorFilter: ColorFilter?, filterQuality: Int,
        composer: ComposerImpl, changed: Int, defaults: Int,
    ) {
        composer.startNode()
        if (composer.inserting) composer.createNode(::ImageNode) else composer.useNode()
        (composer.applier.current as ImageNode).let { it.model = model; it.loader = imageLoader; it.scale = contentScale; it.changed = changed }
        composer.end(true)
    }
}
