// Stand-in for Appodeal's revenue precision.
package com.appodeal.ads.revenue

enum class RevenuePrecision { Exact, Estimated, PublisherDefined, Undefined }
