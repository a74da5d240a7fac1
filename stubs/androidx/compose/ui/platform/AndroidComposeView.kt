// Stand-in for Compose's Android host view.
package androidx.compose.ui.platform

import android.content.Context
import android.view.View

class AndroidComposeView(context: Context) : View(context)
