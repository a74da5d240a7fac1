// Stand-in for Appodeal consent's request parameters.
package com.appodeal.consent

import android.app.Activity

open class ConsentUpdateRequestParameters(private val activity: Activity?) {
    val requiredActivity: Activity get() = checkNotNull(activity) { "Activity is required" }
}
