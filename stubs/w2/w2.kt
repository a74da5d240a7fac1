// Stand-in for androidx.core's accessibility view command and its arguments.
package w2

import android.view.View

class k_2

fun interface s_2 {
    fun perform(view: View?, arguments: k_2?): Boolean
}
