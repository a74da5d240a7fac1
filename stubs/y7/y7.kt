// Stand-in for Coil's dimension helpers.
package y7

import w7.e_2 as Scale

object e_2 {
    /** Pixels, or the bound that leaves an undefined dimension free. */
    fun e(d: w7.a_2, scale: Scale) = if (d is w7.b_2) d.a else if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE
}
