// Stand-in for the Appodeal IAB adapter's VAST error callback and its handler holder.
package com.appodeal.ads.adapters.iab.unified
import android.os.Handler
import app.callbacks.CallbackDispatcher
interface a_2 { fun a(error: String, dispatcher: CallbackDispatcher) }
class k_2(@JvmField val f: Handler)
