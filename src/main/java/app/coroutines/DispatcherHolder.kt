/*
 * Wraps one coroutine dispatcher so it can be passed as data.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher

class DispatcherHolder(val dispatcher: CoroutineDispatcher)
