// Stand-in for the SDK's message helper: shows the error as a toast.
package so

import android.content.Context
import android.widget.Toast

object e_2 {
    @JvmStatic fun j(context: Context, error: Any?) = Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show()
}
