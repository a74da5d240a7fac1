// Stand-in for a path filter of the resource file system.
package org.bidon.bidmachine.impl

import okio.Path

object n_2 {
    /** Keeps every path but class files. */
    fun x(path: Path) = !path.name.endsWith(".class", true)
}
