// Stand-in for the SDK's main-thread runner.
package xl

import android.os.Handler
import android.os.Looper

object h_2 {
    @JvmStatic fun a(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run() else Handler(Looper.getMainLooper()).post(r)
    }
}
