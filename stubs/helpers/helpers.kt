// Stand-in for UI toolkit helpers: composable lambdas, the image loader factory, web view content.
package helpers

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k1_2
import imageloader.ImageLoader
import lambdas.ComposableLambdaImpl
import runtime.Composer
import runtime.ComposerImpl
import ui.Modifier

object ComposeHelpers {
    @JvmStatic fun composableLambda(key: Int, tracked: Boolean, block: (Composer, Int) -> Any?) = ComposableLambdaImpl(key, tracked, block)
    @JvmStatic fun createImageLoader(context: Context) = ImageLoader(context.applicationContext)

    /** Emits the web view as a node of the composition. */
    @JvmStatic fun renderWebView(webView: k1_2, modifier: Modifier, onLoaded: Any?, composer: ComposerImpl, changed: Int) {
        composer.startNode()
        if (composer.inserting) composer.createNode { webView } else composer.useNode()
        composer.end(true)
    }
}
