// Stand-in for a Sentry transport helper with no state.
package io.sentry.transport

class p_2
