// Stand-in for Sentry's transport gate.
package io.sentry.transport
interface ITransportGate { fun isConnected(): Boolean }
