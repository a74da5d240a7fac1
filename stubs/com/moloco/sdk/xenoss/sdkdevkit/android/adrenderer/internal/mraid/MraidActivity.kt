// Stand-in for Moloco's MRAID activity, holding its store installer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.n_2

class MraidActivity {
    @JvmField var l: n_2? = null
}
