/*
 * View with a replaceable close callback that does nothing by default.
 */
package app.ui.overlay

import android.content.Context
import android.view.View

class OverlayView(context: Context) : View(context) {
    var onCloseClickListener: () -> Unit = {}
}
