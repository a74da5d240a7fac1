// Stand-in for a BidMachine log message (kind 18: a response offered to the cache).
package io.bidmachine
class a_2(@JvmField val a: Int, @JvmField val b: Any?) : () -> String {
    override fun invoke() = "Caching $b"
}
