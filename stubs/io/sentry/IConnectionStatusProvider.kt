// Stand-in for Sentry's connection status source.
package io.sentry
interface IConnectionStatusProvider {
    val connectionStatus: ConnectionStatus
    enum class ConnectionStatus { UNKNOWN, CONNECTED, DISCONNECTED, NO_PERMISSION }
}
