package eventbus

/** An event waiting in a queue to be delivered by [EventBus.invoke]. */
class PendingPost(@JvmField val event: Any)
