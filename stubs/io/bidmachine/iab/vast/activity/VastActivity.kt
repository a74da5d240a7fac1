// Stand-in for BidMachine's IAB VAST activity: f is its request listener.
package io.bidmachine.iab.vast.activity

import android.view.View

class VastActivity(@JvmField var f: Listener?) {
    /** a: the ad presenter, b: the view to update. */
    class Listener(@JvmField var a: Any?, @JvmField var b: View?)
}
