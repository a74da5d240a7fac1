// Stand-in for a compose-platform callback holder; kind 1: an image task of request a is done.
package androidx.compose.ui.platform
import com.smaato.sdk.core.remoteconfig.global.e_2
import image.ImageLoadRequest
import image.ImageLoadTask
class a_2(@JvmField val a: Any?, @JvmField val b: Int) : (ImageLoadTask) -> Unit {
    override fun invoke(task: ImageLoadTask) {
        val request = a as ImageLoadRequest
        synchronized(request.results) { request.results.add(task) }
        if (request.pendingTasks.remove(task) && request.pendingTasks.isEmpty()) e_2(request).notifyFinished()
    }
}
