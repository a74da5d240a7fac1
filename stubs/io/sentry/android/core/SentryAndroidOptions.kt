// Stand-in for Sentry's Android options.
package io.sentry.android.core
import io.sentry.IConnectionStatusProvider
class SentryAndroidOptions(@JvmField var connectionStatusProvider: IConnectionStatusProvider)
