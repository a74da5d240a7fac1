/*
 * Pairs an IconHost with a possibly null drawable icon.
 */
package app.ui.icons

import android.graphics.drawable.Drawable

class IconAdapter(val host: IconHost, val icon: Drawable?)
