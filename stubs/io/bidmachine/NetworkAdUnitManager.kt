// Stand-in for BidMachine's network ad unit manager: holds the auction winner.
package io.bidmachine
class NetworkAdUnitManager {
    @JvmField var auctionResult: Any? = null
    @JvmField var cleared = false
    fun notifyNetworkAuctionResult(winner: Any?) { auctionResult = winner; cleared = false }
    fun notifyNetworkClearAuction() { auctionResult = null; cleared = true }
}
