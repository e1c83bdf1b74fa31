// Stands in for HBRecorder's com.hbisoft.hbrecorder.HBRecorder in the obfuscated form the app uses: the
// settings are single-letter fields, a(resultCode, data) starts a recording in ScreenRecordService, and the
// listener type was narrowed to the app's HomeFragment.
package com.hbisoft.hbrecorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.lanterel.azlpds.module.home.HomeFragment
import java.io.File
import tasks.RecordingSession

class HBRecorder(context: Context, listener: HomeFragment) {
    /** Video height in pixels; 0 takes the screen's. */
    @JvmField
    var a = 0

    /** Video width in pixels; 0 takes the screen's. */
    @JvmField
    var b = 0

    @JvmField
    val d: Context = context

    /** Whether sound is recorded. */
    @JvmField
    var f = true

    /** Folder the recording is written to. */
    @JvmField
    var g: String? = null

    /** File name of the recording, without the .mp4 extension. */
    @JvmField
    var h = ""

    /** Watches the folder of the current recording and ends it when its file is complete. */
    lateinit var i: RecordingSession

    @JvmField
    val j: HomeFragment = listener

    /** Video encoder name, e.g. H264. */
    @JvmField
    var k = "DEFAULT"

    /** Starts recording with the screen-capture grant ([resultCode], [data]) into [g]/[h].mp4. */
    fun a(resultCode: Int, data: Intent) {
        val folder = g
        if (folder == null) {
            j.HBRecorderOnError(ScreenRecordService.ERROR_NO_FOLDER, "未设置保存目录")
            return
        }
        val session = RecordingSession(this, File(folder))
        i = session
        session.startWatching()
        val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                when (resultCode) {
                    ScreenRecordService.RESULT_START -> j.HBRecorderOnStart()
                    ScreenRecordService.RESULT_COMPLETE -> session.complete()
                    else -> {
                        session.abandon()
                        j.HBRecorderOnError(
                            resultData?.getInt(ScreenRecordService.EXTRA_ERROR_CODE) ?: resultCode,
                            resultData?.getString(ScreenRecordService.EXTRA_ERROR_REASON)
                        )
                    }
                }
            }
        }
        val intent = Intent(d, ScreenRecordService::class.java)
            .putExtra(ScreenRecordService.EXTRA_CODE, resultCode)
            .putExtra(ScreenRecordService.EXTRA_DATA, data)
            .putExtra(ScreenRecordService.EXTRA_WIDTH, b)
            .putExtra(ScreenRecordService.EXTRA_HEIGHT, a)
            .putExtra(ScreenRecordService.EXTRA_ENCODER, k)
            .putExtra(ScreenRecordService.EXTRA_AUDIO, f)
            .putExtra(ScreenRecordService.EXTRA_PATH, folder)
            .putExtra(ScreenRecordService.EXTRA_NAME, h)
            .putExtra(ScreenRecordService.EXTRA_LISTENER, receiver)
        d.startService(intent)
    }
}
