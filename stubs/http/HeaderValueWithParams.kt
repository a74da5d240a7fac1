// Stand-in for an HTTP header value with parameters, e.g. "text/plain; charset=utf-8".
package http

class HeaderValueWithParams(private val value: String) {
    fun parameter(name: String): String? = value.split(';').map { it.split('=', limit = 2) }
        .firstOrNull { it.size == 2 && it[0].trim().equals(name, true) }?.get(1)?.trim()?.removeSurrounding("\"")
}
