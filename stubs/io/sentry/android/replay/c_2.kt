// Stand-in for Sentry's session replay integration.
package io.sentry.android.replay

class c_2
