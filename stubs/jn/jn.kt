// Stand-in for the HTTP client's URL parameter encoding.
package jn

import java.net.URLDecoder
import java.net.URLEncoder

/** Encoded names mapped to encoded values. */
class a0_2 {
    @JvmField val c = LinkedHashMap<String, List<String>>()
    fun b(name: String) = c[name]
    fun i(name: String, values: List<String>) { c[name] = values }
}

object c_2 {
    /** Percent-encodes UTF-8 text; a space becomes '+' when spaceToPlus, else %20. */
    @JvmStatic fun e(s: String, spaceToPlus: Boolean): String =
        URLEncoder.encode(s, "UTF-8").let { if (spaceToPlus) it else it.replace("+", "%20") }

    /** Decodes s[start, end); mask 2: to its end, mask 4: plusIsSpace defaults to false. */
    @JvmStatic fun d(start: Int, end: Int, mask: Int, s: String, plusIsSpace: Boolean): String {
        val t = s.substring(start, if (mask and 2 != 0) s.length else end)
        return URLDecoder.decode(if (plusIsSpace && mask and 4 == 0) t else t.replace("+", "%2B"), "UTF-8")
    }
}

interface z_2 {
    fun b(name: String): List<String>?
    fun i(name: String, values: Iterable<String>)
    fun names(): Set<String>
    fun entries(): Set<Map.Entry<String, List<String>>>
}
