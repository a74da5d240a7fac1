// Stand-in for the window insets controller compat: d the view, e the platform controller.
package v2

import android.view.View
import android.view.WindowInsetsController

class b0_2(view: View?, kind: Int) {
    @JvmField var d: View? = null
    @JvmField var e: WindowInsetsController? = null
}
