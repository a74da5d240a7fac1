// Stand-in for device-info holders and records.
package y8

class c_2(@JvmField val a: Any?)

class h_2(@JvmField val a: Any?)

enum class i_2 { ENABLED, SUPPORTED, NOT_SUPPORTED }

data class j_2(val name: String, val vendorId: String)

data class k_2(val name: String, val types: List<String>)

data class o_2(val name: String, val vendor: String)
