// Stand-in for the UI toolkit's semantics modifier.
package semantics

import ui.Modifier

class SemanticsElement(@JvmField val mergeDescendants: Boolean, @JvmField val properties: Function1<*, *>) : Modifier()

object SemanticsModifiers {
    @JvmStatic fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>) =
        modifier.then(SemanticsElement(mergeDescendants, properties))
}
