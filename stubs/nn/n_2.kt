// Stand-in for the HTTP client's read-only string values.
package nn

class n_2(@JvmField val a: Map<String, List<String>>) {
    fun entries() = a.entries
}
