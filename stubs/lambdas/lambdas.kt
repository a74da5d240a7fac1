// Stand-in for the UI runtime's restartable composable lambda.
package lambdas

import runtime.Composer
import runtime.ComposerImpl

/**
 * tracked is unused here; Compose uses it to record reads of the lambda.
 */
class ComposableLambdaImpl(@JvmField val key: Int, tracked: Boolean, private val block: (Composer, Int) -> Any?) : (Composer, Int) -> Any? {
    override fun invoke(c: Composer, changed: Int): Any? {
        (c as ComposerImpl).startRestartGroup(key)
        return block(c, changed).also { c.endRestartGroup()?.updateBlock = { n, _ -> invoke(n, changed or 1) } }
    }
}
