// Stand-in for BidMachine's network config params.
package io.bidmachine
import java.util.EnumMap
interface NetworkConfigParams {
    fun obtainNetworkMediationConfigs(vararg formats: AdsFormat): EnumMap<AdsFormat, List<Map<String, String>>>?
    fun obtainNetworkMediationConfigs(vararg formatKeys: String): Map<String, List<Map<String, String>>>?
    fun getFromNetworkParams(key: String): String?
    fun removeFromNetworkParams(key: String): String?
    fun obtainNetworkParams(): Map<String, String>
}
