/*
 * Returns a new ContextWrapper that delegates to the given Context.
 */
package app.device

import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    fun wrap(context: Context): Context = ContextWrapper(context)
}
