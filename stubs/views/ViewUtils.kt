// Stand-in for the SDK's view helpers.
package views
import android.view.View
import android.view.ViewGroup
object ViewUtils {
    @JvmStatic fun removeFromParent(view: View) { (view.parent as? ViewGroup)?.removeView(view) }
}
