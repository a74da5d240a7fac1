/*
 * DispatcherSource returns the dispatcher it was built with; SourceHolder wraps one.
 */
package app.sources

import kotlinx.coroutines.CoroutineDispatcher

class SourceHolder(val source: DispatcherSource)

class DispatcherSource(private val dispatcher: CoroutineDispatcher) {
    fun dispatcher() = dispatcher
}
