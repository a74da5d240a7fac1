// Stand-in for the UI toolkit's saved-state provider of an embedded view.
package providers

import android.os.Parcelable
import android.util.SparseArray
import layout.ViewNodeRef
import saveable.StateRegistry

/** Saves the embedded view's hierarchy state. */
class RegistryProvider(registry: StateRegistry, key: String, private val ref: ViewNodeRef, kind: Int) : () -> Any? {
    override fun invoke(): Any? = SparseArray<Parcelable>().also { ref.value!!.view.saveHierarchyState(it) }
}
