// Stand-in for androidx's unexpected-case error.
package androidx.fragment.app
class y_2(@JvmField val a: Int) : RuntimeException()
