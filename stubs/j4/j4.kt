// Stand-in for a holder of a content resolver.
package j4

class c_2(@JvmField val c: Any?)
