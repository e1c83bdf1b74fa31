/*
 * Drives screen recording from the home page. startRecording requires overlay permission first,
 * then refuses to start while isRecording is true, then asks for microphone permission before the
 * record float is shown. The screen-capture answer arrives through screenCaptureLauncher or as a
 * RecordAuthEvent on EventBus, and an accepted answer is handed to the HBRecorder. The recorder's
 * start callback sets isRecording, starts a once-per-second counter and may start
 * WatermarkService, while its error callback clears that state. EventBus registration follows
 * onStart and onDestroyView, and the overlay flag in HomeViewModel is refreshed on resume and
 * whenever the launcher returns.
 */
package com.lanterel.azlpds.module.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.hbisoft.hbrecorder.HBRecorder
import com.hbisoft.hbrecorder.HBRecorderListener
import androidx.lifecycle.lifecycleScope
import com.garvevia.base.util.DeviceUtils
import com.lanterel.azlpds.utils.WatermarkService
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.lanterel.azlpds.base.BaseFragment
import com.lanterel.azlpds.databinding.FragmentHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import app.tasks.DialogHelper
import event.RecordAuthEvent
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionHelper
import utils.ToastUtils

@AndroidEntryPoint
class HomeFragment : BaseFragment<FragmentHomeBinding>(), HBRecorderListener {

    private val viewModel: HomeViewModel by viewModels()

    /**
     * True from HBRecorderOnStart until a failure or a declined capture, and startRecording reads
     * it to reject a second start.
     */
    val isRecording = MutableLiveData(false)
    val microphoneState = MutableLiveData(false)

    var soundEnabled = true
    private var retryCount = 0

    var microphoneEnabled: Boolean = false
    var audioEnabled = true

    var recorder: HBRecorder? = null
    var recordingJob: Job? = null
    /**
     * Counted by the coroutine in HBRecorderOnStart and reset to 0 on each start, so it reads
     * about 65 after 65 seconds of recording.
     */
    var recordSeconds = 0

    /**
     * Re-reads the permission directly rather than relying on the result code.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.overlayGranted.value = Settings.canDrawOverlays(requireContext())
    }

    /** Screen-capture permission asked from this page; the answer goes the same way as RecordAuthEvent. */
    val screenCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onRecordAuthEvent(RecordAuthEvent(it.resultCode, it.data))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            page = this@HomeFragment
            viewModel = this@HomeFragment.viewModel
        }

        // recorder
        recorder = HBRecorder(requireContext(), this@HomeFragment).apply {
            f = true
        }
    }

    // ========== 录制启动逻辑 ==========
    fun startRecording(audio: Boolean = true) {
        // Without overlay permission, the dialog offers the settings screen and this call ends, so
        // recording needs a fresh startRecording call afterwards.
        if (!Settings.canDrawOverlays(requireContext())) {
            activity?.let {
                DialogHelper.showOverlayPermissionDialog(it) {
                    requestOverlayPermission()
                }
            }
            return
        }

        if (isRecording.value == true) {
            ToastUtils.showToast(this, "正在录制中")
            return
        }

        audioEnabled = audio

        // Only RECORD_AUDIO is requested, even when audio is false, and a denial cancels the whole
        // start.
        PermissionHelper.request(
            requireContext(),
            "权限说明：\n" +
                    "录屏时获取声音需要申请麦克风权限，拒绝后将无法使用此功能",
            listOf(
                Manifest.permission.RECORD_AUDIO,

                )
        ) { allGranted, grantedList, deniedList ->
            if (allGranted) {
                // The record float comes up (or goes away when showing); recording starts from it.
                HomeDialogCallback(0, this).invoke(grantedList, true)
            } else {
                ToastUtils.showToast(this, "录屏功能被取消")
            }
        }

    }

    // ========== 请求悬浮窗权限 ==========
    fun requestOverlayPermission() {
        // The package: URI opens this app's overlay setting, and because it is started with
        // startActivity, the new permission state is picked up in onResume rather than by
        // launcher.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            data = "package:${requireContext().packageName}".toUri()
        }
        requireContext().startActivity(intent)
    }


    /**
     * Also reached from HBRecorderOnError, and cancelling the counter leaves recordSeconds at its
     * last value.
     */
    fun onRecordFailed(errorMessage: String) {
        isRecording.value = false
        recordingJob?.cancel()
        ToastUtils.showToast(this, "录屏失败: $errorMessage")
    }

    override fun HBRecorderOnStart() {
        isRecording.value = true
        recordSeconds = 0
        // Cancelling any earlier counter keeps a single loop ticking, so recordSeconds never
        // advances twice per second.
        recordingJob?.cancel()
        // lifecycleScope belongs to the fragment, so this loop ends when the fragment is
        // destroyed, not when its view is.
        recordingJob = lifecycleScope.launch {
            while (isActive) {
                delay(1000L)
                recordSeconds++
            }
        }
        // The watermark is shown while recording unless a device flag is set (stopped the same way).
        if (!DeviceUtils.isPrimaryFlagSet() && !DeviceUtils.isSecondaryFlagSet()) {
            requireActivity().startService(Intent(requireActivity(), WatermarkService::class.java))
        }
    }

    override fun HBRecorderOnError(errorCode: Int, reason: String?) {
        // A null reason falls back to the numeric code, so error 5 is shown as 5.
        onRecordFailed(reason ?: errorCode.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onStart, and the check skips unregistering a subscriber
        // that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordAuthEvent(event: RecordAuthEvent) {
        // Both an OK result code and non-null data are required, and anything else is treated as a
        // cancel that resets isRecording.
        if (event.resultCode == Activity.RESULT_OK && event.data != null) {
            recorder?.a(event.resultCode, event.data!!)
            return
        }

        ToastUtils.showToast(this, "取消录屏")
        isRecording.value = false
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return but unregistering happens only in onDestroyView, so this
        // check keeps the same subscriber from being registered twice, which EventBus rejects.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs each time the page comes back, which covers returning from the settings screen
        // opened by requestOverlayPermission.
        viewModel.overlayGranted.value = Settings.canDrawOverlays(requireContext())


    }


}
