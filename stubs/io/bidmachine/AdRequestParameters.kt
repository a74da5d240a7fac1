// Stand-in for BidMachine's ad request parameters; matching ones share a cache slot.
package io.bidmachine
data class AdRequestParameters(val adsType: AdsFormat) {
    fun isParametersMatched(other: AdRequestParameters) = this == other
}
