// Stand-in for the handler compat helper.
package wh

import android.os.Handler
import android.os.Looper

object b_2 {
    @JvmStatic fun r(looper: Looper) = Handler(looper)
}
