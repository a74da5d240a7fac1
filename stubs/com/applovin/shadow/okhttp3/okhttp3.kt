// Stand-in for AppLovin's shaded OkHttp call and event listener.
package com.applovin.shadow.okhttp3

interface Call

/** A listener; one made by Util.a wraps [a] for the call [b]. */
open class EventListener(@JvmField val a: EventListener? = null, @JvmField val b: Call? = null) {
    fun interface Factory {
        fun create(call: Call?): EventListener
    }
}
