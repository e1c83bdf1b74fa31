/*
 * Collects the choices from the settings float and starts screen recording. It copies the sound
 * and microphone toggles into the fragment and picks 1080, 720 or 480 from the radio buttons. In
 * the 1080 branch it only posts RecordRequestEvent. Otherwise it fills the recorder's fields and
 * asks for capture, either through the fragment's screen-capture launcher or by starting
 * RequestRecordActivity in a new task depending on the device checks, and then dismisses the
 * settings float.
 */
package com.lanterel.azlpds.module.home

import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Environment
import android.util.DisplayMetrics
import android.view.View
import android.widget.RadioButton
import event.RecordRequestEvent
import floating.FloatingViewRegistry
import com.garvevia.base.util.DeviceUtils
import com.lanterel.azlpds.module.record.RequestRecordActivity
import com.lanterel.azlpds.view.CenterDrawableCheckedTv
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class StartRecordingClickListener(
    private val fragment: HomeFragment,
    private val audioToggle: CenterDrawableCheckedTv,
    private val microphoneToggle: CenterDrawableCheckedTv,
    private val resolution1080Button: RadioButton,
    private val resolution720Button: RadioButton
) : (View) -> Unit {
    override fun invoke(p1: View): Unit {
        fragment.soundEnabled = audioToggle.isChecked
        val micChecked = microphoneToggle.isChecked
        fragment.microphoneEnabled = micChecked
        // microphoneState receives the same flag as an observable value alongside the plain field.
        fragment.microphoneState.value = micChecked
        val displayMetrics = DisplayMetrics()
        fragment.requireActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics)
        // This is height over width of the full display; for example, 1920 by 1080 pixels gives
        // about 1.78.
        val aspectRatio = ((displayMetrics.heightPixels.toFloat()) / (displayMetrics.widthPixels))
        // If neither button is checked, the value falls back to 480.
        var resolution = when {
            resolution1080Button.isChecked() -> 1080
            resolution720Button.isChecked() -> 720
            else -> 480
        }
        if (((resolution == 1080) && !DeviceUtils.isLowEndDevice() && !DeviceUtils.isTabletDevice())) {
            // 1080p is only allowed when one of the device checks passes
            EventBus.getDefault().post(RecordRequestEvent())
        } else {
            // The chosen value is multiplied by the aspect ratio and truncated, so on a 1920 by
            // 1080 screen 720 gives 1280.
            var scaled = (resolution * aspectRatio).toInt()
            if (fragment.audioEnabled) {
                val swapped = scaled
                scaled = resolution
                resolution = swapped
            }
            fragment.recorder?.b = resolution
            fragment.recorder?.a = scaled
            fragment.recorder?.k = "H264"
            val externalFilesDir = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            // mkdirs runs only when the app's movies directory is known but does not yet exist.
            if (((externalFilesDir != null) && (!externalFilesDir.exists()))) {
                externalFilesDir.mkdirs()
            }
            fragment.recorder?.g = externalFilesDir?.absolutePath
            // Names follow Record_ plus a yyyyMMdd_HHmmss timestamp in local time, so two
            // recordings started within the same second get the same name.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            fragment.recorder?.h = "Record_" + timestamp
            fragment.recorder?.f = fragment.soundEnabled || fragment.microphoneEnabled
            if (!DeviceUtils.isTabletDevice() && !DeviceUtils.isLowEndDevice()) {
                val mediaProjectionManager = fragment.requireContext().getSystemService("media_projection") as MediaProjectionManager
                fragment.screenCaptureLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
            } else {
                val intent = Intent(fragment.requireContext(), RequestRecordActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                fragment.requireContext().startActivity(intent)
            }
            // The settings float is dismissed after either capture path, but it stays open when
            // the request event is posted instead.
            FloatingViewRegistry.controller("SETTING_FLOAT").dismiss()
        }
    }
}
