// Stands in for HBRecorder's ScreenRecordService, the device side of a recording. With no screen to capture
// here, it writes the file the app named into the folder it set (an MP4 header, then the size, encoder and
// sound it was asked for), reports the start to the recorder, and on stop closes the file and reports the end.
package com.hbisoft.hbrecorder

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ScreenRecordService : Service() {
    private var output: FileOutputStream? = null
    private var receiver: ResultReceiver? = null

    override fun onBind(intent: Intent?): IBinder? = null

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null || output != null) return START_NOT_STICKY
        receiver = intent.getParcelableExtra(EXTRA_LISTENER)
        val grant: Intent? = intent.getParcelableExtra(EXTRA_DATA)
        if (intent.getIntExtra(EXTRA_CODE, Activity.RESULT_CANCELED) != Activity.RESULT_OK || grant == null) {
            return fail(ERROR_NO_GRANT, "未获得录屏授权")
        }
        val folder = intent.getStringExtra(EXTRA_PATH) ?: return fail(ERROR_NO_FOLDER, "未设置保存目录")
        val metrics = resources.displayMetrics
        val width = intent.getIntExtra(EXTRA_WIDTH, 0).takeIf { it > 0 } ?: metrics.widthPixels
        val height = intent.getIntExtra(EXTRA_HEIGHT, 0).takeIf { it > 0 } ?: metrics.heightPixels
        val encoder = intent.getStringExtra(EXTRA_ENCODER) ?: "DEFAULT"
        val audio = intent.getBooleanExtra(EXTRA_AUDIO, true)
        val name = intent.getStringExtra(EXTRA_NAME) ?: System.currentTimeMillis().toString()
        try {
            val dir = File(folder)
            if (!dir.isDirectory && !dir.mkdirs()) throw IOException("无法创建目录 $folder")
            val stream = FileOutputStream(File(dir, "$name.mp4"))
            output = stream
            stream.write(box("ftyp", "isom".toByteArray() + ByteArray(4) + "isommp41".toByteArray()))
            stream.write(box("free", "width=$width;height=$height;encoder=$encoder;audio=$audio".toByteArray()))
            stream.flush()
        } catch (e: IOException) {
            closeOutput()
            return fail(ERROR_WRITE, "无法写入录屏文件: ${e.message}")
        }
        receiver?.send(RESULT_START, null)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        if (closeOutput()) receiver?.send(RESULT_COMPLETE, null)
        receiver = null
        super.onDestroy()
    }

    /** Closes the recording file; true when one was open. */
    private fun closeOutput(): Boolean {
        val stream = output ?: return false
        output = null
        try {
            stream.close()
        } catch (ignored: IOException) {
        }
        return true
    }

    private fun fail(code: Int, reason: String): Int {
        receiver?.send(RESULT_ERROR, Bundle().apply {
            putInt(EXTRA_ERROR_CODE, code)
            putString(EXTRA_ERROR_REASON, reason)
        })
        receiver = null
        stopSelf()
        return START_NOT_STICKY
    }

    /** One ISO media box: 4-byte size, 4-byte type, payload. */
    private fun box(type: String, payload: ByteArray): ByteArray {
        val size = 8 + payload.size
        val head = byteArrayOf((size ushr 24).toByte(), (size ushr 16).toByte(), (size ushr 8).toByte(), size.toByte())
        return head + type.toByteArray() + payload
    }

    companion object {
        const val EXTRA_CODE = "code"
        const val EXTRA_DATA = "data"
        const val EXTRA_WIDTH = "width"
        const val EXTRA_HEIGHT = "height"
        const val EXTRA_ENCODER = "encoder"
        const val EXTRA_AUDIO = "audio"
        const val EXTRA_PATH = "path"
        const val EXTRA_NAME = "fileName"
        const val EXTRA_LISTENER = "listener"
        const val EXTRA_ERROR_CODE = "errorCode"
        const val EXTRA_ERROR_REASON = "errorReason"

        const val RESULT_START = 1
        const val RESULT_COMPLETE = 2
        const val RESULT_ERROR = 3

        const val ERROR_NO_GRANT = 100
        const val ERROR_NO_FOLDER = 101
        const val ERROR_WRITE = 102
    }
}
