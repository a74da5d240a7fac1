// Stand-in for Sentry's breadcrumb: type f, category h.
package io.sentry

class g {
    @JvmField var f: String? = null
    @JvmField var h: String? = null
}
