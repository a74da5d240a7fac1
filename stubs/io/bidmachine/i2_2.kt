// Stand-in for BidMachine's auction result listener.
package io.bidmachine
import bidding.BidError
interface i2_2 {
    fun t(adResponse: AdResponse)
    fun v(error: BidError)
}
