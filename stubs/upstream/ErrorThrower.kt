// Stand-in for a media library's loader error thrower.
package upstream

fun interface ErrorThrower {
    fun maybeThrowError()
}
