// Stand-in for a holder of c (a view or a content resolver) with a role kind.
package jl

class g(@JvmField val c: Any?, kind: Int)
