// Stand-in for a media library's load error action.
package retry

/** Types 0 and 1 retry after [retryDelayMs]; 2 and 3 give up (3 fatally). */
class RetryBackoff(@JvmField val type: Int, @JvmField val retryDelayMs: Long, flag: Byte) {
    fun isRetry() = type == 0 || type == 1
}
