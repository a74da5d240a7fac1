package app.animation

/** Data-source factory. */
interface g {
    fun createDataSource(): h_2
}

interface h_2

/** HTTP request properties: header name to value. */
class z_2 : HashMap<String, String>()

/** HTTP data source with its connect and read timeouts and the factory's request properties. */
class q_2(@JvmField val connectTimeoutMs: Int, @JvmField val readTimeoutMs: Int, @JvmField val requestProperties: z_2) : h_2
