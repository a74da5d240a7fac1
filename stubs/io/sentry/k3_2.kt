// Stand-in for Sentry's JSON object reader, reading through the platform JsonReader.
package io.sentry

import android.util.JsonReader
import android.util.JsonToken

class k3_2(@JvmField val r: JsonReader) {
    private fun isNull() = (r.peek() == JsonToken.NULL).also { if (it) r.nextNull() }

    fun C(): String? = if (isNull()) null else r.nextString()

    fun y(logger: ILogger, d: (k3_2, ILogger) -> Any?): Any? = if (isNull()) null else d(this, logger)

    fun L(logger: ILogger, d: (k3_2, ILogger) -> Any?): List<Any?>? {
        if (isNull()) return null
        val list = ArrayList<Any?>()
        r.beginArray()
        // Sentry's reader logs and skips an element whose deserializer throws; here one failure
        // aborts the whole list.
        while (r.hasNext()) list.add(d(this, logger))
        r.endArray()
        return list
    }

    /** Any JSON value: objects become maps, arrays lists. */
    fun f0(): Any? = when (r.peek()) {
        JsonToken.NULL -> r.nextNull().let { null }
        JsonToken.BEGIN_OBJECT -> LinkedHashMap<String, Any?>().also { r.beginObject(); while (r.hasNext()) it[r.nextName()] = f0(); r.endObject() }
        JsonToken.BEGIN_ARRAY -> ArrayList<Any?>().also { r.beginArray(); while (r.hasNext()) it.add(f0()); r.endArray() }
        JsonToken.BOOLEAN -> r.nextBoolean()
        JsonToken.NUMBER -> r.nextString().let { it.toLongOrNull() ?: it.toDouble() }
        else -> r.nextString()
    }
}
