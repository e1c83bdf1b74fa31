package com.lanterel.azlpds.module.record

import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import event.RecordAuthEvent
import org.greenrobot.eventbus.EventBus

/**
 * A see-through page that asks the system for screen capture and posts the answer as a
 * [RecordAuthEvent] for the home page, then closes.
 */
class RequestRecordActivity : ComponentActivity() {
    /**
     * Registered as a field because registering after the page has started throws. The answer is
     * posted even when the user refuses, with the system's result code, and the page always
     * closes.
     */
    private val capture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        EventBus.getDefault().post(RecordAuthEvent(it.resultCode, it.data))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated page is still waiting for the first request's answer.
        if (savedInstanceState == null) {
            val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            capture.launch(manager.createScreenCaptureIntent())
        }
    }
}
