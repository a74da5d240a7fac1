/*
 * Holds one drawable icon, which may be null.
 */
package app.ui.icons

import android.graphics.drawable.Drawable

class IconHost(val icon: Drawable?)
