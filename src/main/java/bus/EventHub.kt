package bus

import org.greenrobot.eventbus.EventBus

/** The app's one event bus: the default EventBus, which the pages register with. */
object EventHub {
    /**
     * The same instance as EventBus.getDefault(), so both reach the same subscribers.
     */
    @JvmStatic
    fun getInstance(): EventBus = EventBus.getDefault()
}
