// Stand-in for the Bidon SDK's error logger.
package org.bidon.sdk.logs.logging.impl

fun logError(tag: String, message: String, error: Throwable?) = System.err.println("$tag: $message ${error ?: ""}")
