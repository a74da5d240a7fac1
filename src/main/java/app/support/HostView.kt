package app.support

import android.content.Context
import android.view.View

/** The view that hosts the app's content. */
class HostView(context: Context) : View(context)
