// Stand-in for Sentry's event.
package io.sentry

import io.sentry.protocol.d_2
import io.sentry.protocol.i0_2
import io.sentry.protocol.p_2
import io.sentry.protocol.t_2
import io.sentry.protocol.w_2

class w4_2 {
    /** Named contexts (app, device, os, ...). */
    class Contexts : LinkedHashMap<String, Any?>() {
        fun l(other: Contexts) = putAll(other)
    }

    @JvmField var b: w_2? = null
    @JvmField var c = Contexts()
    @JvmField var d: t_2? = null
    @JvmField var e: p_2? = null
    @JvmField var f: Map<*, *>? = null
    @JvmField var g: String? = null
    @JvmField var h: String? = null
    @JvmField var i: String? = null
    @JvmField var j: i0_2? = null
    @JvmField var l: String? = null
    @JvmField var m: String? = null
    @JvmField var n: List<Any?>? = null
    @JvmField var o: d_2? = null
    @JvmField var p: Map<*, *>? = null
}
