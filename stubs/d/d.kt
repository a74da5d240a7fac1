// Stand-in for an obfuscated activity-result callback.
package d

fun interface b_2 {
    fun a(result: Any?)
}
