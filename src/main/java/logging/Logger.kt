/*
 * Sends messages to java.util.logging's "app" logger; message lambdas run only when their level is
 * loggable.
 */
package logging

import java.util.logging.Level

/** Logging with messages built only when their level is enabled. */
object Logger {
    private val log = java.util.logging.Logger.getLogger("app")

    /**
     * The tag is joined lazily too.
     */
    fun debug(tag: String, message: () -> Any?) = log(Level.FINE) { "$tag: ${message()}" }

    fun warn(message: () -> Any?) = log(Level.WARNING, message)

    fun error(message: () -> Any?) = log(Level.SEVERE, message)

    private fun log(level: Level, message: () -> Any?) {
        if (log.isLoggable(level)) log.log(level, message().toString())
    }
}
