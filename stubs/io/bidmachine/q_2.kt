// Stand-in for BidMachine's cached response status.
package io.bidmachine
enum class q_2 { Idle, Busy }
