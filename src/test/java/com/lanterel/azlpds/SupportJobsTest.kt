/*
 * Covers four app-wide jobs under Robolectric: the device-id label, the channel dialog, the crash
 * screen's restart button and the watermark overlay service. Widgets are found through a
 * depth-first search by type and, if given, by exact text. Most checks click a view and idle the
 * main looper before reading the preferences, the started intents or the window manager's views.
 * The server is reset before each test. The crash test swaps the JVM's SecurityManager for a
 * single click and restores it in a finally block.
 */
package com.lanterel.azlpds

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garvevia.base.base.ChannelConfigDialog
import com.garvevia.base.data.net.DeviceInfo
import com.lanterel.azlpds.AppTesting.dialog
import com.lanterel.azlpds.AppTesting.waitUntil
import com.lanterel.azlpds.module.guide.GuideFragment
import com.lanterel.azlpds.module.main.MainActivity
import com.lanterel.azlpds.module.main.SplashActivity
import com.lanterel.azlpds.utils.WatermarkService
import com.lanterel.azlpds.view.WatermarkView
import com.nopever.viewx.activity.CrashActivity
import common.CommonUtils
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Jobs 16: the device-id label, the channel dialog, the crash screen's restart and the watermark. */
@RunWith(RobolectricTestRunner::class)
class SupportJobsTest {

    /**
     * Only reads AppTesting.server, so its initialisation has run before the first test.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppTesting.server
        }
    }

    /**
     * The getter is read on each access and fails if the application is not App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Resets only before each test. StartFlowTest also resets after each test.
     */
    @Before
    fun resetServer() = AppTesting.server.reset()

    /**
     * Finds the label by its tag, and returns null when the page has no label.
     */
    private fun label(activity: Activity) =
        activity.window.decorView.findViewWithTag<TextView>("global_debug_text_view_tag")

    /**
     * Because T is non-null, a search that finds nothing throws at the cast instead of returning
     * null.
     */
    private inline fun <reified T : View> View.find(text: String? = null): T = findIn(this, T::class.java, text) as T

    /**
     * Walks the tree in pre-order, checking a view before its children and the children in index
     * order, and returns the first match. Comparing text casts the view to TextView, so a text is
     * only passed together with TextView types such as Button, EditText and CheckBox.
     */
    private fun findIn(view: View, type: Class<*>, text: String?): View? {
        if (type.isInstance(view) && (text == null || (view as TextView).text.toString() == text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), type, text)?.let { return it }
        return null
    }

    /**
     * The label check runs when a page is created. A page gets a label only if consent is already
     * saved and the splash ad is not known to be delivered at that moment.
     */
    @Test
    fun deviceIdLabelIsShownOnPagesCreatedAfterConsentUnlessTheSplashAdIsDelivered() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull("no label before consent", label(first))
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the guide") { first.supportFragmentManager.findFragmentById(R.id.fl_container) is GuideFragment }
        // This splash was created before the consent was saved, so agreeing later does not add a
        // label to it.
        assertNull("the check runs when a page is created", label(first))

        AppTesting.server.setService("splash_ad", true)
        // This splash is created after consent with splash_ad set on the server. Its label exists
        // as soon as setup returns, before its config load has been waited for.
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val shown = label(second)
        assertNotNull(shown)
        assertEquals(DeviceInfo.deviceId, shown.text.toString())
        assertTrue(shown.text.isNotBlank())
        // The second splash loads the configs (splash ad delivered, no fill) and goes on to the guide.
        waitUntil("the configs and the guide") {
            second.supportFragmentManager.findFragmentById(R.id.fl_container) is GuideFragment
        }
        // A third splash, created after the second one has loaded configs that deliver splash_ad,
        // gets no label.
        assertNull("hidden while the splash ad is delivered", label(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
    }

    @Test
    fun channelDialogSavesTheChannelThatTheAppReadsBack() {
        // Consent and a completed guide are saved before MainActivity is built, as after a
        // finished first start.
        CommonUtils.sp(app).edit().putBoolean(SplashActivity.KEY_AGREE, true).putBoolean(SplashActivity.KEY_GUIDE, false).apply()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("the manifest's channel", "test", app.getChannel())
        var reported = false
        // The listener under the "ChannelConfigDialog" key records that the dialog sent a result
        // to the activity's fragment manager.
        main.supportFragmentManager.setFragmentResultListener("ChannelConfigDialog", main) { _, _ -> reported = true }

        val dialog = ChannelConfigDialog().also { it.show(main.supportFragmentManager, "channel") }
        // Idling the looper lets the dialog's fragment transaction run, so that requireView has a
        // view.
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()
        assertEquals("test", root.find<EditText>().text.toString())
        // The spaces around the name are deliberate. The channel read back below is "huawei"
        // without them, which shows that the saved value is trimmed.
        root.find<EditText>().setText(" huawei ")
        root.find<CheckBox>("审核中").performClick()
        root.find<Button>("确定").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(reported)
        assertFalse(dialog.isAdded)
        assertEquals("huawei", app.getChannel())
        assertEquals(5, app.getChannelCode())
        // Checking the box is saved as the int 1 under "auditing". The assertion on the next line
        // shows that "forceNoAd" is saved as false alongside it.
        assertEquals(1, CommonUtils.sp(app).getInt("auditing", 0))
        assertFalse(CommonUtils.sp(app).getBoolean("forceNoAd", true))
        // A second dialog fills its fields from the saved values: the trimmed channel, and the box
        // checked because auditing is 1.
        val again = ChannelConfigDialog().also { it.show(main.supportFragmentManager, "again") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("huawei", again.requireView().find<EditText>().text.toString())
        assertTrue(again.requireView().find<CheckBox>("审核中").isChecked)
    }

    /**
     * The restart button finishes the crash screen, starts SplashActivity with CLEAR_TOP, and then
     * exits the process. The exit is turned into an exception so that the test JVM keeps running.
     */
    @Test
    fun crashScreenRestartRelaunchesTheApp() {
        val crash = Robolectric.buildActivity(CrashActivity::class.java,
            Intent(app, CrashActivity::class.java).putExtra(CrashActivity.EXTRA_ERROR, "boom")).setup().get()
        // The error text passed in EXTRA_ERROR appears as a TextView on the crash screen.
        assertNotNull(crash.window.decorView.find<TextView>("boom"))

        // The restart ends the process (exitProcess): the JVM's exit is refused for the click.
        val previous = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) { throw SecurityException("exit $status") }
        })
        try {
            assertThrows(SecurityException::class.java) { crash.window.decorView.find<Button>("重新启动").performClick() }
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(previous)
        }

        // The steps the click took before its exit call have taken effect: the screen is finishing
        // and an activity was started.
        assertTrue(crash.isFinishing)
        val relaunch = shadowOf(crash).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, relaunch.component?.className)
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        Robolectric.buildActivity(SplashActivity::class.java, relaunch).setup()
        // No consent is saved in this test, so the relaunched splash shows the consent dialog,
        // which proves the launcher ran again.
        assertNotNull("the launcher runs again (consent asked)", dialog())
    }

    @Test
    fun watermarkOverlayDrawsTheLayoutsTextRotated() {
        // The overlay permission is granted first, so that the service can add its view to the
        // window manager.
        ShadowSettings.setCanDrawOverlays(true)
        // The service is created and then sent one start command with flags 0 and start id 1.
        val controller = Robolectric.buildService(WatermarkService::class.java).create().also { it.startCommand(0, 1) }
        val wm = app.getSystemService(WindowManager::class.java)
        // The window manager's shadow lists the added views, and exactly one WatermarkView is
        // required.
        val view = Shadow.extract<ShadowWindowManagerImpl>(wm).views.filterIsInstance<WatermarkView>().single()

        val texts = ArrayList<String>()
        var paint: Paint? = null
        var angle = 0f
        // Draws into a 400 by 300 bitmap, recording every string passed to drawText together with
        // the last paint used. It also keeps the last rotation angle and still applies the
        // rotation.
        val canvas = object : Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, p: Paint) { texts += text; paint = p }
            override fun rotate(degrees: Float) { angle = degrees; super.rotate(degrees) }
        }
        // The view is measured and laid out at exactly the canvas size, so it draws over the whole
        // 400 by 300 area.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 300)
        view.draw(canvas)

        val metrics = app.resources.displayMetrics
        // More than one drawText call with the same app name means the text is repeated across the
        // area.
        assertTrue(texts.size > 1)
        assertEquals(setOf(app.getString(R.string.app_name)), texts.toSet())
        assertEquals(0x1A000000, paint!!.color)
        // The text size is 16sp converted to pixels with the test display's metrics, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, metrics), paint!!.textSize, 0.01f)
        assertEquals(-30f, angle, 0f)

        // Destroying the service must remove its view from the window manager.
        controller.destroy()
        assertTrue("removed when the service stops", Shadow.extract<ShadowWindowManagerImpl>(wm).views.none { it is WatermarkView })
    }
}
