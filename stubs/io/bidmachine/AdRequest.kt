// Stand-in for BidMachine's ad request: keeps its auction URL and outcome.
package io.bidmachine
import bidding.BidError
open class AdRequest {
    @JvmField var auctionUrl: String? = null
    @JvmField var response: AdResponse? = null
    @JvmField var error: BidError? = null
    fun setAuctionUrl(url: String?) { auctionUrl = url }
    fun processApiRequestSuccess(response: AdResponse) { this.response = response }
    fun processApiRequestLoadedFail(apiRequest: Any?, error: BidError) { this.error = error }
}
