// Stand-in for the Bidon Zmaticoo adapter's error formatting.
package org.bidon.zmaticoo.ext

import com.zmaticoo.sdk.flow.model.ComponentError

object a_2 {
    @JvmStatic fun a(e: ComponentError?) = if (e == null) "no error" else "code=${e.code}, message=${e.message}"
}
