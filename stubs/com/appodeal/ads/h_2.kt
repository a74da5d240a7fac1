// Stand-in for Appodeal's multi-role callback; kind 9 reports a Moloco init status.
package com.appodeal.ads

import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener

class h_2(kind: Int, private val a: Any?, private val b: Any?) : () -> Unit {
    override fun invoke() = (a as MolocoInitializationListener).onMolocoInitializationStatus(b as MolocoInitStatus)
}
