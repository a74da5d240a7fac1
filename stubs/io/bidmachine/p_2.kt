// Stand-in for BidMachine's response cache: lock a, responses b, placement controls d by ads type name.
package io.bidmachine
import io.bidmachine.protobuf.AdCachePlacementControl
import java.util.concurrent.ConcurrentHashMap
class p_2 {
    @JvmField val a = Any()
    @JvmField val b = ArrayList<AdResponse>()
    companion object {
        @JvmField val d = ConcurrentHashMap<String, AdCachePlacementControl>()
        private val instance = p_2()
        @JvmStatic fun a() = instance
    }
}
