package util

import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object Base64Decoder {
    /** An absolute http(s) URL with a host. */
    fun isValidUrl(url: String): Boolean =
        runCatching { URI(url) }.getOrNull()?.let { it.scheme in setOf("http", "https") && !it.host.isNullOrEmpty() } ?: false
}

class DispatcherProvider {
    fun io(): CoroutineDispatcher = Dispatchers.IO

    companion object {
        @JvmField val instance = DispatcherProvider()
    }
}

/** "#RRGGBB" (opaque) or "#AARRGGBB" as an ARGB colour int; null when unparsable. */
fun String.toColorIntOrNull(): Int? {
    if (!startsWith("#") || (length != 7 && length != 9) || drop(1).any { Character.digit(it, 16) < 0 }) return null
    val argb = drop(1).toLong(16)
    return (if (length == 7) argb or 0xFF000000 else argb).toInt()
}
