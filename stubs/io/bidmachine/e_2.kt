// Stand-in for BidMachine's pending auction request: auction URL a, API request b, ad request c.
package io.bidmachine
class e_2(@JvmField val a: String?, @JvmField val b: Any?, @JvmField val c: AdRequest)
