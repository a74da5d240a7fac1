// Stand-in for Sentry's hint: b marks it with a key.
package io.sentry

class m0_2 {
    @JvmField val a = HashSet<String>()
    fun b(p0: String) { a += p0 }
}
