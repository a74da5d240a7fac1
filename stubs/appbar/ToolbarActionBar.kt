// Stand-in for androidx appcompat's toolbar action bar.
package appbar
import android.view.View
import menu.ActionMenu
class ToolbarActionBar(@JvmField val decorToolbar: Decor, @JvmField val windowCallback: WindowCallback) {
    class Decor(@JvmField val toolbar: Toolbar)
    fun interface Toolbar { fun isOverflowMenuShowing(): Boolean }
    /**
     * Only three panel callbacks are declared here, and they take the stub ActionMenu; Android's
     * Window.Callback, which the appcompat class uses, declares many more and takes a Menu.
     */
    interface WindowCallback {
        fun onPreparePanel(featureId: Int, view: View?, menu: ActionMenu): Boolean
        fun onMenuOpened(featureId: Int, menu: ActionMenu): Boolean
        fun onPanelClosed(featureId: Int, menu: ActionMenu)
    }
}
