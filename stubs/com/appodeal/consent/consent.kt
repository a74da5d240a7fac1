// Stand-in for Appodeal's consent manager.
package com.appodeal.consent

class ConsentManagerError

fun interface OnConsentFormDismissedListener {
    fun onConsentFormDismissed(error: ConsentManagerError?)
}

fun interface OnConsentFormLoadFailureListener {
    fun onConsentFormLoadFailure(error: ConsentManagerError?)
}

object ConsentManager {
    /** A form that failed to load is reported to the dismissed listener with its error. */
    @JvmStatic fun a(p0: OnConsentFormDismissedListener, p1: ConsentManagerError?) = p0.onConsentFormDismissed(p1)
}
