// Stand-in for an SDK's merged static helpers.
package io.sentry.config

import io.bidmachine.protobuf.rendering.Rendering
import viewability.VisibilityParams

object a_2 {
    /** The viewability configuration's parameters; null when unset. */
    @JvmStatic fun O(config: Rendering.ViewabilityConfiguration): VisibilityParams? =
        if (config == Rendering.ViewabilityConfiguration.getDefaultInstance()) null
        else VisibilityParams(config.visiblePercent, config.visibleDurationMs)

    /** An IAB error as a BidMachine error with the fallback's code; the fallback when null. */
    @JvmStatic fun I(error: ql.z_2?, fallback: pm.a_2) = if (error == null) fallback else pm.a_2(fallback.a, error.b)

    /** A broken-creative audit as event extras. */
    @JvmStatic fun J(audit: ql.s_2?): Map<String, Any?>? = audit?.let { mapOf("code" to it.a, "message" to it.b) }

    /** The decoded names and values of an encoded parameters builder. */
    @JvmStatic fun r(b: jn.a0_2) = nn.n_2(b.c.entries.associate { (k, v) ->
        jn.c_2.d(0, 0, 15, k, false) to v.map { jn.c_2.d(0, 0, 11, it, true) } })
}
