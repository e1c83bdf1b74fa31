package scheduling

/** A named job of a [Group] (a task queue of one [JobRunner]). */
class ScheduledTask(val name: String, val group: Group?, private val block: () -> Unit) {
    /** A named queue of tasks run by [runner]. */
    class Group(val name: String, val runner: JobRunner)

    /**
     * Runs the block on the calling thread; exceptions propagate to the caller.
     */
    fun runOnce() = block()
}
