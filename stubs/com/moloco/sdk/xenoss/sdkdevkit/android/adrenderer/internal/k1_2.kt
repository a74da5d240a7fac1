// Stand-in for the ad renderer's web view.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import android.webkit.WebView

class k1_2(context: Context) : WebView(context)
