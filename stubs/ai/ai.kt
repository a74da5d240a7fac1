// Stand-in for the player library's HTTP data source and its factory.
package ai

interface g {
    fun createDataSource_2(): h_2
}

interface h_2

class m_2(@JvmField val connectTimeoutMs: Int, @JvmField val readTimeoutMs: Int, @JvmField val requestProperties: g7.c_2) : h_2
