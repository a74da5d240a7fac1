// Stand-in for coroutine scope helpers, handing on to kotlinx-coroutines.
package zo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object z_2 {
    fun c(context: CoroutineContext) = CoroutineScope(context)
    fun f() = SupervisorJob()
}
