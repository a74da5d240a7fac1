// Stand-in for BidMachine's ad formats, each with its remote name.
package io.bidmachine
enum class AdsFormat(@JvmField val remoteName: String) {
    Banner("banner"), Interstitial("interstitial"), Rewarded("rewarded");
    fun getName() = remoteName
    companion object {
        @JvmStatic fun byRemoteName(name: String) = entries.firstOrNull { it.remoteName == name }
    }
}
