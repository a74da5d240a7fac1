// Stand-in for the image library's loader engine.
package imageloader

import android.content.Context

class ImageLoader(@JvmField val context: Context)

object ImageLoaders {
    @JvmField var instance: ImageLoader? = null
    @JvmField val lock = Any()
}
