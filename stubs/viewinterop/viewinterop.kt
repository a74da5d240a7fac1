// Stand-in for the UI toolkit's embedded-view interop.
package viewinterop

import android.content.Context
import android.view.View
import androidx.lifecycle.t_2
import app.util2.SharedUtils
import layout.ViewNodeRef
import nestedscroll.ScrollDispatcher
import runtime.Composer
import saveable.StateRegistry
import savedstate.LifecycleOwner
import ui.Modifier
import unit.Density
import unit.LayoutDirection

class ConnectionState

object ConnectionConfig {
    @JvmField val noOpUpdate: (Any?) -> Unit = {}
    @JvmField val emptySemantics: (Any?) -> Unit = {}
}

/** The node of an embedded view: the view the factory builds and the values pushed to it. */
class ViewFactoryHolder(
    private val context: Context, @JvmField val parentContext: Any, @JvmField val dispatcher: ScrollDispatcher,
    private val factory: Function1<*, *>, registry: StateRegistry?, key: String, private val ref: ViewNodeRef,
) {
    lateinit var view: View
    @JvmField var modifier: Modifier? = null
    @JvmField var density: Density? = null
    @JvmField var lifecycleOwner: t_2? = null
    @JvmField var savedStateOwner: LifecycleOwner? = null
    @JvmField var update: Function1<*, *>? = null
    @JvmField var layoutDirection: LayoutDirection? = null

    fun create() = apply {
        view = (factory as (Context) -> Any?)(context) as View
        ref.value = this
    }
}

/** Pushes one value to the referenced holder: 0 modifier, 1 density, 2 lifecycle owner, 3 saved-state owner, 4 update, 5 layout direction. */
class NodeUpdater(private val ref: ViewNodeRef, private val kind: Int) : (Any?, Any?) -> Unit {
    /**
     * Only stores the value; Compose's AndroidView holder also applies it, for example running a
     * newly set update block and setting a new lifecycle owner on the view tree.
     */
    override fun invoke(node: Any?, v: Any?) {
        ref.value!!.run {
            when (kind) {
                0 -> modifier = v as Modifier
                1 -> density = v as Density
                2 -> lifecycleOwner = v as t_2
                3 -> savedStateOwner = v as LifecycleOwner
                4 -> update = v as Function1<*, *>
                else -> layoutDirection = v as LayoutDirection
            }
        }
    }
}

class AndroidViewRestarter(
    private val factory: Function1<*, *>, private val modifier: Modifier, private val update: Function1<*, *>,
    private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, force: Int) = SharedUtils.androidView(factory, modifier, update, c, changed or 1, defaults)
}
