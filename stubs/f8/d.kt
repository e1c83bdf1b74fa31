// Stands in for f8.d, an obfuscated name of org.greenrobot.eventbus.EventBus (b() = getDefault(),
// e(Object) = post(Object)); hands every post on to the real default EventBus.
package f8

import org.greenrobot.eventbus.EventBus

class d private constructor(private val bus: EventBus) {
    fun e(event: Any) {
        bus.post(event)
    }

    companion object {
        private val DEFAULT = d(EventBus.getDefault())

        @JvmStatic
        fun b(): d = DEFAULT
    }
}
