// Stand-in for media3's decoded metadata.
package androidx.media3.common

class Metadata(@JvmField val entries: List<Any?>)
