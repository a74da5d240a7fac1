// Stand-in for a holder of the input manager.
package xk

class c_2(@JvmField val a: Any?)
