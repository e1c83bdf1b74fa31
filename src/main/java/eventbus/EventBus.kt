package eventbus

/** Delivers queued events through the app's one event bus, the default EventBus. */
class EventBus {
    /**
     * Posts only the wrapped event. The PendingPost itself is not reused or recycled here.
     */
    fun invoke(pendingPost: PendingPost) {
        org.greenrobot.eventbus.EventBus.getDefault().post(pendingPost.event)
    }
}
