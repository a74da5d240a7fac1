/*
 * Wraps an asset map in a ResultHolder for lookups by URL.
 */
package results

import assets.CachedAsset
import assets.ResultHolder

object ResultUtils {
    fun resultOf(storage: Map<String, CachedAsset>) = ResultHolder(storage)
}
