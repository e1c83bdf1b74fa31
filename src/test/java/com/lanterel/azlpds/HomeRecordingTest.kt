/*
 * Exercises the home screen's recording flow under Robolectric. Permission states are set through
 * shadows; clicks go to the home button and to views inside the floating windows; the recording
 * service is built by hand from the intent the app starts. Floats are found by view id among all
 * views held by the app's window manager, and FloatingViewRegistry tracks the record float under
 * "FX_DEFAULT_TAG". Each test opens a fresh MainActivity and afterwards dismisses every registered
 * float before tearing the activity down, so no float is left for the next test. The recorded file
 * is read back as text, and its width, height, encoder and audio fields show how the recorder was
 * configured.
 */
package com.lanterel.azlpds

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.hbisoft.hbrecorder.ScreenRecordService
import com.lanterel.azlpds.module.main.MainActivity
import com.lanterel.azlpds.module.record.RequestRecordActivity
import event.RecordRequestEvent
import floating.FloatingViewRegistry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** Home page: overlay and microphone permissions, the record and settings floats, and a recording. */
@RunWith(RobolectricTestRunner::class)
class HomeRecordingTest {

    companion object {
        /**
         * Starts the shared server before Robolectric creates the App for this class.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            AppTesting.server
        }
    }

    /**
     * The test's application, whose window, activity and permission state are driven through
     * shadows.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>
    private val activity get() = main.get()

    @Before
    fun openHome() {
        // setup() takes the page to resumed, so it has already read the permission labels.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun closeHome() {
        // Dismisses a copy of the registered floats, then runs the page down through pause, stop
        // and destroy.
        FloatingViewRegistry.entries.values.toList().forEach { it.dismiss() }
        main.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the click debounce windows pass. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** A view of a float on screen (floats are windows of the app's window manager), or null. */
    private fun <T : View> floatView(id: Int): T? =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
            .views.firstNotNullOfOrNull { it.findViewById<T>(id) }

    /**
     * Idling after the click runs what the float posts, so the next assertion sees the result.
     */
    private fun clickFloat(id: Int) = floatView<View>(id)!!.performClick().also { idle() }

    /**
     * The home start button; idling lets any dialog, request or float it triggers appear.
     */
    private fun clickStart() = activity.findViewById<View>(R.id.btn_start_record).performClick().also { idle() }

    /** Both permissions held: the Home button brings up the record float, its gear the settings float. */
    private fun openSettingsFloat() {
        // Overlay is allowed through ShadowSettings and RECORD_AUDIO is granted on the
        // application, so the start click goes straight to the record float with no dialog.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        clickStart()
        clickFloat(R.id.iv_setting)
    }

    private fun assertFloatIdle() {
        // The idle record float: stop is hidden, gear and close are shown, and the timer reads
        // 00:00.
        assertEquals(View.GONE, floatView<View>(R.id.iv_stop)!!.visibility)
        assertEquals(View.VISIBLE, floatView<View>(R.id.iv_setting)!!.visibility)
        assertEquals(View.VISIBLE, floatView<View>(R.id.iv_close_record)!!.visibility)
        assertEquals("00:00", floatView<TextView>(R.id.tv_timer)!!.text.toString())
    }

    /**
     * Matches Record_ followed by an 8-digit group, '_', a 6-digit group and .mp4; single()
     * requires exactly one such file in the folder.
     */
    private fun recordingFile(dir: java.io.File) = dir.listFiles()!!.single { it.name.matches(Regex("Record_\\d{8}_\\d{6}\\.mp4")) }

    @Test
    fun overlayRefusedShowsDialogThatOpensOverlaySettings() {
        // A fresh test has no overlay permission, and the label says so.
        assertEquals("悬浮窗权限未开启，点击去开启", activity.findViewById<TextView>(R.id.tv_overlay).text)
        clickStart()
        // Without overlay permission, start shows an explanation dialog instead of a float.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("录屏时需要显示悬浮窗来控制录制，请在设置中允许显示在其他应用上层", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        // The settings intent points at this package through a package: URI.
        assertEquals("package:com.lanterel.azlpds", settings.dataString)
        assertNull("no permission request and no float", shadowOf(activity).lastRequestedPermission)
        assertTrue(FloatingViewRegistry.entries.isEmpty())

        // Back from the settings page with the permission given: the page reads it again.
        ShadowSettings.setCanDrawOverlays(true)
        // Pausing and resuming reruns the page's resume step, where the overlay label is read
        // again.
        main.pause().resume()
        idle()
        assertEquals("悬浮窗权限已开启", activity.findViewById<TextView>(R.id.tv_overlay).text)
    }

    @Test
    fun microphoneRefusedToastsAndGrantedShowsTheRecordFloat() {
        ShadowSettings.setCanDrawOverlays(true)
        clickStart()
        // The negative button of the microphone explanation gives the cancel toast and no float.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("录屏功能被取消", ShadowToast.getTextOfLatestToast())
        assertNull(floatView<View>(R.id.iv_setting))

        clickStart()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button leads to a permission request for RECORD_AUDIO alone.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric does not answer the request itself, so the test grants the permission and
        // delivers the result by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // The granted result shows the record float, registered under FX_DEFAULT_TAG, in its idle
        // state.
        assertTrue(FloatingViewRegistry.controller("FX_DEFAULT_TAG").state().isShow())
        assertFloatIdle()

        // With the permission held the button toggles the float away without asking again.
        clickStart()
        assertNull(floatView<View>(R.id.iv_setting))
        assertFalse(FloatingViewRegistry.controller("FX_DEFAULT_TAG").state().isShow())
    }

    @Test
    fun settingsFloatRecordsIntoMoviesThenStopAndCloseReturnToIdle() {
        // A throwaway subscriber collects each RecordRequestEvent posted on the default EventBus;
        // the finally block unregisters it even when an assert fails.
        val requests = ArrayList<RecordRequestEvent>()
        val subscriber = object {
            @Subscribe fun on(event: RecordRequestEvent) { requests += event }
        }
        EventBus.getDefault().register(subscriber)
        try {
            openSettingsFloat()
            // 1080P on a phone that is neither low-end nor a tablet is only asked for.
            clickFloat(R.id.rb_1080)
            clickFloat(R.id.tv_start_record)
            // Exactly one request was posted; the settings float stays open and no capture
            // activity was started.
            assertEquals(1, requests.size)
            assertNotNull("the settings float stays", floatView<View>(R.id.tv_start_record))
            assertNull(shadowOf(activity).nextStartedActivityForResult)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        // The close icon removes the settings float.
        clickFloat(R.id.iv_close_setting)
        assertNull(floatView<View>(R.id.tv_start_record))

        // Lets the debounce window of the earlier gear click pass, so the next click counts.
        later()
        clickFloat(R.id.iv_setting)
        clickFloat(R.id.rb_720)
        clickFloat(R.id.tv_audio) // system sound off, microphone stays off
        clickFloat(R.id.tv_start_record)
        // With 720 chosen, start closes the settings float itself.
        assertNull("the settings float is closed", floatView<View>(R.id.tv_start_record))
        // The capture request is an activity for result whose component name contains
        // MediaProjection.
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertTrue(capture.intent.toString(), capture.intent.component.toString().contains("MediaProjection"))
        // An OK answer is delivered by hand; the app then starts ScreenRecordService.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        idle()
        // Robolectric does not run the started service, so it is built from the started intent,
        // created and given a start command with id 1.
        val service = Robolectric.buildService(ScreenRecordService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        idle()
        // While recording, stop is shown and the gear is hidden.
        assertEquals(View.VISIBLE, floatView<View>(R.id.iv_stop)!!.visibility)
        assertEquals(View.GONE, floatView<View>(R.id.iv_setting)!!.visibility)
        // 3.5 seconds of looper time moves the timer to 2 or 3 seconds, and the regex accepts
        // either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertTrue(floatView<TextView>(R.id.tv_timer)!!.text.matches(Regex("00:0[23]")))
        // Pressing the home button while recording shows only this toast.
        clickStart()
        assertEquals("正在录制中", ShadowToast.getTextOfLatestToast())

        // Portrait 320x470 screen: 720 and 720*470/320, swapped to landscape.
        val file = recordingFile(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!)
        // 720*470/320 is 1057.5, which is stored as 1057, and the short side 720 becomes the
        // height; audio is false after the audio option was clicked.
        assertTrue(String(file.readBytes()).contains("width=1057;height=720;encoder=H264;audio=false"))

        // The stop icon stops ScreenRecordService, which shows up as the next stopped service.
        clickFloat(R.id.iv_stop)
        assertEquals(ScreenRecordService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Destroying the service by hand tells the app the recording ended, after which the float
        // goes back to idle.
        service.destroy()
        idle()
        assertFloatIdle()

        // The close icon removes the record float and clears the registry's shown state.
        clickFloat(R.id.iv_close_record)
        assertNull(floatView<View>(R.id.iv_setting))
        assertFalse(FloatingViewRegistry.controller("FX_DEFAULT_TAG").state().isShow())
    }

    @Test
    fun lowEndDeviceAsksThroughRequestRecordActivityAndMay1080() {
        // A low-RAM device makes the app ask for capture through RequestRecordActivity.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setIsLowRamDevice(true)
        openSettingsFloat()

        // Picks 1080, starts, and answers the capture request through RequestRecordActivity with
        // the given code; the page must finish for either answer.
        fun captureAnswer(code: Int) {
            clickFloat(R.id.rb_1080)
            clickFloat(R.id.tv_start_record)
            // On this device, start opens RequestRecordActivity instead of asking for capture from
            // the main activity.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(RequestRecordActivity::class.java.name, next.component!!.className)
            val page = Robolectric.buildActivity(RequestRecordActivity::class.java, next).setup().get()
            val ask = shadowOf(page).nextStartedActivityForResult
            shadowOf(page).receiveResult(ask.intent, code, Intent())
            idle()
            assertTrue(page.isFinishing)
        }

        captureAnswer(Activity.RESULT_CANCELED)
        // A cancelled capture shows this toast and starts no service.
        assertEquals("取消录屏", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedService)

        // Waits out the debounce, then reopens the settings float for a second try.
        later()
        clickFloat(R.id.iv_setting)
        captureAnswer(Activity.RESULT_OK)
        Robolectric.buildService(ScreenRecordService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle()
        assertEquals(View.VISIBLE, floatView<View>(R.id.iv_stop)!!.visibility)
        val file = recordingFile(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!)
        // 1080*470/320 is 1586.25, stored as 1586, with 1080 as the height; the audio option was
        // not clicked here, and the file shows audio=true.
        assertTrue(String(file.readBytes()).contains("width=1586;height=1080;encoder=H264;audio=true"))
    }

    @Test
    fun recorderErrorToastsFailureAndLeavesTheFloatIdle() {
        // A file where the Movies folder should be: the recorder cannot write there.
        val movies = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
        // Replaces the Movies folder with an empty file of the same name.
        movies.delete()
        movies.writeText("")
        openSettingsFloat()
        clickFloat(R.id.tv_start_record)
        val capture = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        idle()
        // Starts the service as in a normal recording; the failure comes from the file write.
        Robolectric.buildService(ScreenRecordService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        idle()
        // The toast must begin with the write-failure text, and the assert message is the toast
        // itself so a mismatch shows it.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("录屏失败: 无法写入录屏文件"))
        // After the failure the float is back in its idle state.
        assertFloatIdle()
    }
}
