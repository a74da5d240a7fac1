/*
 * A plain Dialog subclass that adds no behaviour of its own.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context

class DismissableDialog(context: Context) : Dialog(context)
