// Stand-in for Sentry's protocol deserializers, picked by kind.
package io.sentry.clientreport

import io.sentry.ILogger
import io.sentry.k3_2
import io.sentry.protocol.d_2
import io.sentry.protocol.p_2
import io.sentry.protocol.t_2
import io.sentry.protocol.w_2
import io.sentry.w4_2

class b_2(private val kind: Int) : (k3_2, ILogger) -> Any? {
    /**
     * Unlike Sentry's deserializers, these keep raw JSON maps instead of typed fields and never
     * use the logger.
     */
    override fun invoke(r: k3_2, logger: ILogger): Any? = when (kind) {
        8 -> d_2(r.f0() as Map<*, *>)
        19 -> p_2(r.f0() as Map<*, *>)
        21 -> t_2(r.f0() as Map<*, *>)
        23 -> w_2(r.r.nextString())
        else -> r.f0()
    }

    companion object {
        @JvmStatic
        fun c(r: k3_2, logger: ILogger) = w4_2.Contexts().apply { putAll(r.f0() as Map<String, Any?>) }
    }
}
