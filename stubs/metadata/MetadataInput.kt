// Stand-in for media3's metadata input buffer.
package metadata

import java.nio.ByteBuffer

class MetadataInput(@JvmField var data: ByteBuffer)
