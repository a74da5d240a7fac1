// Stand-in for BidMachine's auction response.
package io.bidmachine
class AdResponse(
    @JvmField val adRequestParameters: AdRequestParameters,
    @JvmField val price: Double,
    @JvmField val winnerNetworkAdUnit: Any? = null,
    private val cacheable: Boolean = true,
) {
    @JvmField var status = q_2.Idle
    @JvmField var expired = false
    @JvmField var released = false
    fun setStatus(status: q_2) { this.status = status }
    fun canCache() = cacheable
    fun notifyExpired(expired: Boolean) { this.expired = expired }
    fun release() { released = true }
}
