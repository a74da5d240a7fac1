// Stand-in for Moloco's store installer: a marks the install flow's activity result handled.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

class n_2 {
    @JvmField var b = 0
    fun a() { b++ }
}
