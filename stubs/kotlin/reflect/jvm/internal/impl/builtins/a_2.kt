// Stand-in for a message builder of Kotlin reflection's internals.
package kotlin.reflect.jvm.internal.impl.builtins

object a_2 {
    @JvmStatic
    fun q(a: Int, b: Int, first: String, second: String, third: String): StringBuilder =
        StringBuilder(first).append(a).append(second).append(b).append(third)
}
