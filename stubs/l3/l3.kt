// Stand-in for AndroidX ExifInterface, handing on to the platform's.
package l3

import android.media.ExifInterface
import java.io.InputStream

class g(input: InputStream) {
    private val o = ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
    fun c() = o
    fun l() = when (o) { 3, 4 -> 180; 6, 7 -> 90; 5, 8 -> 270; else -> 0 }
}
