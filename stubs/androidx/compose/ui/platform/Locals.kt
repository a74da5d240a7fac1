// Stand-in for the UI toolkit's platform composition locals and window info.
package androidx.compose.ui.platform

import kotlinx.coroutines.flow.MutableStateFlow
import runtime.CompositionLocal

object l0_2 {
    @JvmField val b = CompositionLocal("context")
    @JvmField val d = CompositionLocal("lifecycle owner")
    @JvmField val e = CompositionLocal("saved-state owner")
}

object d1_2 {
    @JvmField val e = CompositionLocal("density")
    @JvmField val k = CompositionLocal("layout direction")
    @JvmField val p = CompositionLocal("window info")
}

class r2_2 {
    @JvmField val a = MutableStateFlow(false)
}

object r_2 {
    @JvmField val n: (Any?) -> Unit = {}
}
