package tasks

import io.bidmachine.protobuf.rendering.Rendering

object TaskMapper {
    /** Task names in order. */
    fun toTasks(tasks: List<Rendering.Phase.Event.Task>): List<String> = tasks.map { it.name }
}
