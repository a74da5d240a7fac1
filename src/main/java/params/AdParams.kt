package params

/** Parameters of one ad by name. */
class AdParams : HashMap<String, Any?>() {
    fun getString(key: String): String? = get(key) as? String
}
