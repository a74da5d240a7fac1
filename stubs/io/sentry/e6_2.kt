// Stand-in for Sentry's before-breadcrumb callback.
package io.sentry

fun interface e6_2 {
    fun v(p0: g, p1: m0_2): g?
}
