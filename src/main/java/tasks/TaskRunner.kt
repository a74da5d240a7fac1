package tasks

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

/** Runs tasks on an executor; submit answers false when the executor rejects the task. */
class TaskRunner(private val executor: Executor) {
    fun submit(task: Runnable) = try {
        executor.execute(task)
        true
    } catch (e: RejectedExecutionException) {
        false
    }

    companion object {
        @JvmField
        val INSTANCE = TaskRunner(Executors.newCachedThreadPool())
    }
}
