// Stand-in for BidMachine's network config: its params and typed mediation configs by format name.
package io.bidmachine
open class NetworkConfig(
    @JvmField val networkParams: MutableMap<String, String>,
    @JvmField val typedMediationConfigs: Map<String, List<Map<*, *>?>>,
) {
    // Keeps the entries with a key and a value, as strings; null when none is left.
    open fun prepareTypedMediationConfig(config: Map<*, *>): Map<String, String>? =
        config.entries.filter { it.key != null && it.value != null }
            .associate { "${it.key}" to "${it.value}" }.ifEmpty { null }
}
