// Stand-in for a playback info builder: b holds the recorded duration.
package u3

class l_2(@JvmField var b: Int) {
    fun a(duration: Int) { b = duration }
}
