// Stand-in for the MobileFuse SDK's Callback.
package com.mobilefuse.sdk.internal

fun interface Callback {
    fun call(p1: Any?)
}
