// Stand-in for Compose's mutable vector: items b, size d.
package g0

class g<T>(@JvmField var b: Array<Any?>, @JvmField var d: Int)
