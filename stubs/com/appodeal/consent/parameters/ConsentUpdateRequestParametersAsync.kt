// Stand-in for Appodeal consent's parameters whose activity comes later.
package com.appodeal.consent.parameters

import android.app.Activity
import com.appodeal.consent.ConsentUpdateRequestParameters

class ConsentUpdateRequestParametersAsync(private val provider: suspend () -> Activity) : ConsentUpdateRequestParameters(null) {
    suspend fun getActivity(): Activity = provider()
}
