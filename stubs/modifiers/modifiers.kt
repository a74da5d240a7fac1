// Stand-in for the UI toolkit's composed modifiers and constraint packing.
package modifiers

import runtime.Composer
import runtime.ComposerImpl
import ui.Modifier
import ui.ModifierCompanion

class ComposedModifier(@JvmField val factory: (Modifier, Composer, Int) -> Modifier) : Modifier()

object ComposeUtils {
    @JvmStatic fun composed(modifier: Modifier, inspectorInfo: Function1<*, *>, factory: (Modifier, Composer, Int) -> Modifier) =
        modifier.then(ComposedModifier(factory))

    /** Replaces each composed element by what its factory builds in the composition. */
    @JvmStatic fun materialize(composer: ComposerImpl, modifier: Modifier): Modifier =
        modifier.elements.fold(ModifierCompanion.instance) { acc, e ->
            acc.then(if (e !is ComposedModifier) e else {
                composer.startReplaceableGroup(1)
                materialize(composer, e.factory(ModifierCompanion.instance, composer, 0)).also { composer.end(false) }
            })
        }

    /** 16 bits per bound, minWidth highest; 0xFFFF means Int.MAX_VALUE; larger sizes can't be packed. */
    @JvmStatic fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        intArrayOf(minWidth, maxWidth, minHeight, maxHeight).fold(0L) { acc, v ->
            require(v < 0xFFFF || v == Int.MAX_VALUE) { "Can't represent a size of $v in Constraints" }
            acc shl 16 or v.coerceAtMost(0xFFFF).toLong()
        }
}
