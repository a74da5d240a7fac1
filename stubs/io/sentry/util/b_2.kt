// Stand-in for Sentry's collection utilities.
package io.sentry.util

import java.util.concurrent.ConcurrentHashMap

object b_2 {
    @JvmStatic
    fun a(map: MutableMap<Any?, Any?>?): Map<Any?, Any?>? = map?.let { ConcurrentHashMap(it) }
}
