// Stand-in for the UI toolkit's content scales.
package contentscale

interface ContentScale

object ContentScales {
    @JvmField val defaultScale = object : ContentScale {}
}
