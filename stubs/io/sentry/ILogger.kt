// Stand-in for Sentry's logger interface.
package io.sentry

interface ILogger
