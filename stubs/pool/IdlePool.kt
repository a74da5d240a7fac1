// Stand-in for the SDK's idle worker pool.
package pool
import tasks.TaskRunner
import java.util.concurrent.TimeUnit
class IdlePool(@JvmField val runner: TaskRunner, @JvmField val unit: TimeUnit)
