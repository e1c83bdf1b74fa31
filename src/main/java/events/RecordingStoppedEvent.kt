package events

/** Posted once a recording has ended and its file is complete. */
class RecordingStoppedEvent
