// Stands in for HBRecorder's HBRecorderListener: told when a recording starts and when it fails. The end of
// a recording reaches the app through the recorder's file watch (HBRecorder.i).
package com.hbisoft.hbrecorder

interface HBRecorderListener {
    fun HBRecorderOnStart()

    fun HBRecorderOnError(errorCode: Int, reason: String?)
}
