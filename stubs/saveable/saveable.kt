// Stand-in for the UI toolkit's saveable state registry.
package saveable

import runtime.CompositionLocal

class StateRegistry {
    @JvmField val providers = HashMap<String, () -> Any?>()
}

object StateRegistryLocals {
    @JvmField val local = CompositionLocal()
}
