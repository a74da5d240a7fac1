// Stand-in for an obfuscated holder of a vh.g0_2.
package ci

class f0_2(@JvmField val b: vh.g0_2)
