// Stand-in for the SDK's bitmap helpers.
package bitmap
import android.graphics.Bitmap
object BitmapUtils {
    @JvmStatic fun release(bitmap: Bitmap) { if (!bitmap.isRecycled) bitmap.recycle() }
}
