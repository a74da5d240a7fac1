// Stand-in for Moloco's size packing: width in the high 32 bits, height in the low.
package com.moloco.sdk.internal.publisher

object g0_2 {
    @JvmStatic
    fun a(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
}
