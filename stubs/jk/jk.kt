// Stand-in for the native media video task and its listener.
package jk

import android.net.Uri

class g

interface p_2 {
    fun h(task: g, uri: Uri?)
    fun t(task: g)
}
