// Stand-in for the MRAID SDK's container with a close button.
package container
import android.content.Context
import android.view.View
import android.widget.FrameLayout
class CloseableContainer(context: Context) : FrameLayout(context) {
    @JvmField val closeButton = View(context).also { addView(it) }
    fun setCloseClickListener(listener: View.OnClickListener) = closeButton.setOnClickListener(listener)
}
