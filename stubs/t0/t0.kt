// Stand-in for Compose's focus node and focus states.
package t0

enum class t_2 {
    Active, ActiveParent, Captured, Inactive;

    /** True while focused, so the node may lose focus. */
    fun i() = this != Inactive
}

/** Focus callback b, state e. */
class d_2(@JvmField val b: Any?, @JvmField val e: t_2)
