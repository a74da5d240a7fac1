// Stand-in for Appodeal's Sentry analytics service.
package com.appodeal.ads.services.sentry_analytics

class SentryAnalyticsService {
    @JvmField var b = false
}
