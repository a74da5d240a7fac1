// Stand-in for the SDK image loader's request and delivery task.
package image
import android.graphics.Bitmap
import tasks.TaskRunner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
class ImageLoadRequest(
    @JvmField val targets: List<(Bitmap) -> Unit>,
    @JvmField val downscaleFactor: Double,
    @JvmField val executor: TaskRunner,
    @JvmField val onComplete: (List<ImageLoadTask>) -> Unit,
) {
    @JvmField val canceled = AtomicBoolean()
    @JvmField val pendingTasks: MutableSet<ImageLoadTask> = ConcurrentHashMap.newKeySet()
    @JvmField val results: MutableList<ImageLoadTask> = ArrayList()
}
// Hands the bitmap to its target, then reports itself done.
class ImageLoadTask(
    @JvmField val target: (Bitmap) -> Unit,
    @JvmField val bitmap: Bitmap,
    @JvmField val done: (ImageLoadTask) -> Unit,
) : Runnable {
    override fun run() {
        target(bitmap)
        done(this)
    }
}
