// Stand-in for the UI toolkit's layout nodes and its UI applier.
package layout

import ui.Modifier
import viewinterop.ViewFactoryHolder

/** The UI applier: embedded views can only be created under it. */
class SaveableHolder : runtime.Applier()

class ViewNodeRef {
    @JvmField var value: ViewFactoryHolder? = null
}

class LayoutNode {
    @JvmField var modifier: Modifier? = null
}
