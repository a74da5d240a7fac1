// Stand-in for the SDK's logger and view utilities.
package zg

import android.app.Activity
import android.content.Context
import android.view.View

object a_2 {
    @JvmStatic fun c(message: String) = println(message)
    @JvmStatic fun i(e: Throwable) = System.err.println(e)
}

object j_2 {
    /** Runs r on the main thread. */
    @JvmStatic fun m(r: Runnable) = xl.h_2.a(r)
    /** The view's activity, else the given context. */
    @JvmStatic fun c(context: Context, view: View): Context = view.rootView.context as? Activity ?: context
}
