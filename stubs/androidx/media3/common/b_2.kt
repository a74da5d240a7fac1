// Stand-in for media3's Format: mime type (m), PCM encoding (C), channel count (A).
package androidx.media3.common

class b_2 {
    @JvmField var m: String? = null
    @JvmField var C = -1
    @JvmField var A = -1
}
