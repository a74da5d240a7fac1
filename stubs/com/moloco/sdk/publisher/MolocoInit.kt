// Stand-in for the Moloco SDK's initialization status and listener.
package com.moloco.sdk.publisher

class MolocoInitStatus(@JvmField val success: Boolean, @JvmField val description: String)

fun interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(initStatus: MolocoInitStatus)
}
