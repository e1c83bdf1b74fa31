package event

/** Posted when a recording is asked for at a resolution this device is not given (1080p). */
class RecordRequestEvent
