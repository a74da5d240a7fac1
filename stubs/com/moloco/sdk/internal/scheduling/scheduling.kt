// Stand-in for Moloco's scheduling scope and its callback coroutine.
package com.moloco.sdk.internal.scheduling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.Continuation

object c_2 {
    @JvmField val a = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}

/** Suspend-lambda shape (scope, continuation): runs the callback inside the launched coroutine. */
class b_2(private val callback: () -> Unit, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, c: Continuation<Unit>): Any? = callback()
}
