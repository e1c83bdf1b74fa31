package refs

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** Weak reference to an active resource, remembering its [key] for clean-up once collected. */
class ResourceReference(val key: Any, resource: Any, queue: ReferenceQueue<in Any>) :
    WeakReference<Any>(resource, queue)
