// Stand-in for a message builder of the MobileFuse SDK.
package com.mobilefuse.sdk.assetsmanager

object a_2 {
    @JvmStatic
    fun d(a: Int, b: Int, first: String, second: String) = "$first$a$second$b"
}
