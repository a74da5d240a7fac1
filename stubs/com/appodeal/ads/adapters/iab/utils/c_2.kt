// Stand-in for the IAB adapter's viewability info; c is its message.
package com.appodeal.ads.adapters.iab.utils

class c_2(@JvmField val c: String?)
