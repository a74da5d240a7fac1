// Stand-in for native media data: m is the video URI.
package ik

import android.net.Uri

class g {
    @JvmField var m: Uri? = null
}
