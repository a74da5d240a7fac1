// Stand-in for the media3 copy's Format: mime type (n), PCM encoding (F), channel count (D).
package io.bidmachine.media3.common

class b_2 {
    @JvmField var n: String? = null
    @JvmField var F = -1
    @JvmField var D = -1
}
