// Stand-in for a media library's data source errors.
package datasource

import java.io.IOException

class DataSourceException(@JvmField val reason: Int, cause: Throwable? = null) : IOException(cause)

class CleartextNotPermittedException(message: String?) : IOException(message)
