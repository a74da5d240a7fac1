// Stand-in for Moloco's VAST activity, holding its store installer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.n_2

class VastActivity {
    @JvmField var i: n_2? = null
}
