// Stand-in for androidx appcompat's menu builder and its callback.
package menu
import android.view.MenuItem
class ActionMenu
interface ActionMenuCallback {
    fun onMenuItemSelected(menu: ActionMenu, item: MenuItem): Boolean
    fun onMenuModeChange(menu: ActionMenu)
}
