// Stand-in for Sentry's breadcrumb deserializer; a breadcrumb is kept as its field map.
package io.sentry

class f_2(kind: Int) : (k3_2, ILogger) -> Any? {
    override fun invoke(r: k3_2, logger: ILogger) = r.f0()
}
