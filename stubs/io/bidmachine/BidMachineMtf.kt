// Stand-in for BidMachine's context helpers and manager holders.
package io.bidmachine

import kotlin.coroutines.CoroutineContext

object b1_2 {
    fun Q(a: CoroutineContext, b: CoroutineContext) = a + b
}

class x1_2(@JvmField val c: Any?)
