// Stand-in for the SDK's bid error.
package bidding
class BidError(@JvmField val message: String)
