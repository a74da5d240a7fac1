// Stand-in for a view task: asks the view for a new layout.
package uh

import android.view.View

class c_2(private val view: View, kind: Int) : Runnable {
    override fun run() = view.requestLayout()
}
