// Stand-in for the SDK's function-message types.
package functions
import android.graphics.Bitmap
class FunctionInput
interface FunctionListener {
    fun postAdViewMessage(input: FunctionInput): Any?
    fun notifyFinished()
    fun processBitmap(bitmap: Bitmap)
}
