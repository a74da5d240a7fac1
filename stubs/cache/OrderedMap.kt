// Stand-in for the SDK's insertion- or access-ordered map.
package cache
class OrderedMap(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<Any?, Any?>(initialCapacity, loadFactor, accessOrder)
