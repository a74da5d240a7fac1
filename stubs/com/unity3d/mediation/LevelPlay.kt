// Stand-in for LevelPlay's ad info and ad error.
package com.unity3d.mediation

class LevelPlayAdInfo(@JvmField val revenue: Double, @JvmField val precision: String, @JvmField val adNetwork: String?)

class LevelPlayAdError(@JvmField val errorCode: Int)
