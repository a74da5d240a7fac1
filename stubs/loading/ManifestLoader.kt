// Stand-in for a media library's manifest loader state.
package loading

import upstream.ErrorThrower
import java.io.IOException

class ManifestLoader(@JvmField val loader: ErrorThrower) {
    @JvmField var fatalError: IOException? = null
}
