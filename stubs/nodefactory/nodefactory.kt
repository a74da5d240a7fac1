// Stand-in for the UI toolkit's embedded-view node factory.
package nodefactory

import viewinterop.ViewFactoryHolder

class NodeFactoryLambda(private val holder: ViewFactoryHolder, kind: Int) : () -> Any? {
    override fun invoke(): Any? = holder.create()
}
