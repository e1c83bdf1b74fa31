package event

/** Posted just before the record float is put on screen. */
class RecordFloatShowEvent
