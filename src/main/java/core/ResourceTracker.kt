package core

import refs.ResourceReference
import tasks.RunnableTask
import java.lang.ref.ReferenceQueue

/**
 * Resources in use, held weakly by key; a daemon thread (RunnableTask kind 14) drops the entries of
 * collected resources.
 */
class ResourceTracker {
    val referenceQueue = ReferenceQueue<Any>()
    private val active = HashMap<Any, ResourceReference>()

    init {
        // One thread per tracker, started in the constructor. It is a daemon so it never keeps the
        // process alive.
        Thread(RunnableTask(14, this), "resource-tracker").apply { isDaemon = true }.start()
    }

    @Synchronized
    fun activate(key: Any, resource: Any) {
        active[key] = ResourceReference(key, resource, referenceQueue)
    }

    @Synchronized
    fun get(key: Any): Any? = active[key]?.get()

    @Synchronized
    fun cleanupReference(ref: ResourceReference) {
        // Removes the entry only if it is still this reference. A key activated again since then
        // holds a newer reference that must stay.
        if (active[ref.key] === ref) active.remove(ref.key)
    }
}
