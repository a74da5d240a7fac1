// Stand-in for Appodeal's impression-level revenue data.
package com.appodeal.ads.modules.common.internal.adunit

import com.appodeal.ads.revenue.RevenuePrecision
import org.json.JSONObject

class ImpressionLevelData(
    @JvmField val demandSource: String?,
    @JvmField val ecpm: Double,
    @JvmField val revenue: Double,
    @JvmField val currency: String,
    @JvmField val precision: RevenuePrecision,
    @JvmField val network: String?,
    @JvmField val json: JSONObject,
)
