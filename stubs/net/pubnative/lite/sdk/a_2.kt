// Stand-in for a tracker dispatch task of viewability events.
package net.pubnative.lite.sdk

class a_2(
    private val d: ok.d_2,
    private val event: nm.a_2?,
    private val info: com.appodeal.ads.adapters.iab.utils.c_2?,
    kind: Int
) : Runnable {
    override fun run() = d.c.j(d.b, event, info)
}
