// Stand-in for the BidMachine error: code a, message b.
package pm

class a_2(@JvmField val a: Int, @JvmField val b: String?) {
    companion object {
        @JvmField val q = a_2(103, "No fill")
        @JvmField val r = a_2(0, "Unknown error")
    }
}
