// Stand-in for Sentry's protocol types; objects keep their JSON fields.
package io.sentry.protocol

import io.sentry.ILogger
import io.sentry.k3_2

class d_2(@JvmField val a: Map<*, *>)
class i0_2(@JvmField val a: Map<*, *>)
class p_2(@JvmField val a: Map<*, *>)
class t_2(@JvmField val a: Map<*, *>)

/** Event id from 32 hex digits, with or without dashes. */
class w_2(s: String) {
    @JvmField val a: java.util.UUID = java.util.UUID.fromString(if (s.length != 32) s else StringBuilder(s).insert(20, '-').insert(16, '-').insert(12, '-').insert(8, '-').toString())
}

class d0(kind: Int) : (k3_2, ILogger) -> Any? {
    override fun invoke(r: k3_2, logger: ILogger) = i0_2(r.f0() as Map<*, *>)
}
