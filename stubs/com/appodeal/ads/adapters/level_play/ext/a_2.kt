// Stand-in for Appodeal's LevelPlay ad-info JSON filler.
package com.appodeal.ads.adapters.level_play.ext

import com.unity3d.mediation.LevelPlayAdInfo
import org.json.JSONObject

class a_2(private val info: LevelPlayAdInfo, private val revenue: Double, private val precision: String) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("revenue", revenue).put("precision", precision).put("ad_network", info.adNetwork)
    }
}
