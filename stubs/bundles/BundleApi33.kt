// Stand-in for the API 33 Bundle accessors.
package bundles

import android.os.Bundle

object BundleApi33 {
    @JvmStatic
    fun <T> getParcelable(bundle: Bundle, key: String, type: Class<T>): T? = bundle.getParcelable(key, type)
}
