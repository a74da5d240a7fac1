// Stand-in for AppLovin's shaded OkHttp Util.
package com.applovin.shadow.okhttp3.internal

import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener

object Util {
    @JvmStatic fun a(p0: EventListener, p1: Call?) = EventListener(p0, p1)
}
