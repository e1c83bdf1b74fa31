/*
 * Runs the launcher SplashActivity, its consent dialog, the guide and MainActivity under
 * Robolectric against AppTesting.server, and checks what agreeing or refusing changes. The checks
 * cover the flags saved through CommonUtils.sp, the ad networks' controllers, the process
 * lifecycle's observers and the device-id label. The helpers click a dialog button and then idle
 * the main looper, so that any work a click posts has run before the assertions. The server is
 * reset around each test, so a config set with setService never reaches another test. The first
 * test asserts that no consent flag is saved, so each test must start with empty preferences.
 */
package com.lanterel.azlpds

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.anythink.network.baidu.BaiduATInitManager
import com.anythink.network.gdt.GDTATInitManager
import com.anythink.network.ks.KSATInitManager
import com.anythink.network.toutiao.TTATInitManager
import com.garvevia.base.data.net.DeviceInfo
import com.garvevia.login.wechat.WeChatLoginPluginImpl
import com.lanterel.azlpds.AppTesting.dialog
import com.lanterel.azlpds.AppTesting.screenTexts
import com.lanterel.azlpds.AppTesting.waitUntil
import com.lanterel.azlpds.module.guide.GuideFragment
import com.lanterel.azlpds.module.home.HomeFragment
import com.lanterel.azlpds.module.main.MainActivity
import com.lanterel.azlpds.module.main.MineFragment
import com.lanterel.azlpds.module.main.SplashActivity
import com.lanterel.azlpds.module.record.RecordFragment
import common.CommonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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

/** Jobs 1-3: consent, the SDKs it lets start, the service configs, the guide, the later start and the main tabs. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    /**
     * It only reads AppTesting.server, so whatever that property's initialisation does has
     * happened before the first test of the class.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppTesting.server
        }
    }

    /**
     * This is a getter that reads the application on every access. The cast fails unless the test
     * application is App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * The annotation runs this both before and after each test, so service configs set in one test
     * are gone before the next test or test class.
     */
    @Before @After
    fun resetServer() = AppTesting.server.reset()

    /** The per-app trace of initSdks: WeChat's handle made by the pre-init is registered only by initSdks. */
    private fun sdksInited() = (app.weChatLoginPlugin.get() as WeChatLoginPluginImpl).api.isRegistered

    /**
     * The observer count is compared before and after consent, to tell whether consent added
     * exactly one observer to the process lifecycle.
     */
    private fun observers() = (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount

    /**
     * Captures the current controller object of each of the four ad networks. The tests compare
     * these by identity, so a new object means initialisation replaced it.
     */
    private fun controllers() = listOf(
        KSATInitManager.getInstance().customController, GDTATInitManager.getInstance().customController,
        TTATInitManager.getInstance().customController, BaiduATInitManager.getInstance().customController
    )

    /**
     * Fails with a cast exception if no AlertDialog is showing. Idling the main looper after the
     * click runs what the click posted, such as the splash finishing or the SDKs starting.
     */
    private fun answer(which: Int) {
        (dialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null while the container is empty or holds a fragment of another type.
     */
    private fun guide(splash: SplashActivity) =
        splash.supportFragmentManager.findFragmentById(R.id.fl_container) as? GuideFragment

    /**
     * The label is looked up by its tag anywhere in the window. Null means that no label was added
     * to this page.
     */
    private fun label(activity: Activity) =
        activity.window.decorView.findViewWithTag<TextView>("global_debug_text_view_tag")

    /**
     * Refusing must leave every trace of initSdks untouched. A second start must then ask again,
     * and agreeing there must cause all the effects the first start did not.
     */
    @Test
    fun refusedConsentRunsOnlyThePreInitAndALaterStartAsksAgainThenStartsTheSdks() {
        // Both snapshots are taken before any splash exists, so the comparisons below measure only
        // what the splash does.
        val observers = observers()
        val controllers = controllers()
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(screenTexts(first).containsAll(listOf("同意", "不同意")))
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue("refusing closes the splash", first.isFinishing)
        // Refusal saves no answer at all, which is why the next start shows the dialog again.
        assertFalse(CommonUtils.sp(app).contains(SplashActivity.KEY_AGREE))
        assertFalse("initSdks not run", sdksInited())
        assertEquals(observers, observers())
        // The same object for every network means that no controller was replaced.
        controllers.zip(controllers()).forEach { (before, now) -> assertSame(before, now) }
        assertNull("no device-id label before consent", label(first))
        assertNull(shadowOf(app).nextStartedActivity)

        // A later start asks again; agreeing saves it, starts the SDKs and loads the server's service configs.
        AppTesting.server.setService("inter_ad_tab", true)
        // KEY_AGREE was never stored, so this second splash shows the consent dialog again. The
        // server already delivers inter_ad_tab when this splash loads its configs.
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(CommonUtils.sp(app).getBoolean(SplashActivity.KEY_AGREE, false))
        assertTrue("initSdks reached the login plugins", sdksInited())
        assertEquals("BackgroundLifecycleObserver observes the process", observers + 1, observers())
        // Every network's controller must now be a different object from the one captured before
        // consent.
        controllers.zip(controllers()).forEach { (before, now) -> assertNotSame(before, now) }
        // Waiting for the guide gives the config load time to finish. The isDelivered checks below
        // depend on the load having completed.
        waitUntil("the guide") { guide(second) != null }
        assertTrue(second.appConfig.isDelivered("inter_ad_tab"))
        // splash_ad was not set on the server after its reset, so it is reported as not delivered.
        assertFalse(second.appConfig.isDelivered("splash_ad"))
        assertTrue("the ad config reads the same configs", app.adConfig().isEnabled("inter_ad_tab"))
    }

    /**
     * Each of the three guide pages is clicked through. Only the last click clears KEY_GUIDE and
     * opens MainActivity, and a later start skips both the dialog and the guide.
     */
    @Test
    fun guideGoesThroughThreePagesToMainOnceAndALaterStartOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil("the guide") { guide(splash) != null }
        // Pages 1 and 2 must show "$page/3" and one button text, while page 3 shows a different
        // button text. Every page must also keep the guide flag set and start no activity.
        for (page in 1..3) {
            val texts = screenTexts(splash)
            assertTrue(texts.toString(), texts.containsAll(listOf("$page/3", if (page == 3) "立即体验" else "下一步")))
            // The default value of true is used here, so an unset key also passes. What is checked
            // is that the flag has not yet been saved as false.
            assertTrue(CommonUtils.sp(app).getBoolean(SplashActivity.KEY_GUIDE, true))
            assertNull(shadowOf(app).nextStartedActivity)
            buttonOf(splash).performClick()
            // Idling the looper lets the click's page change or activity start happen before the
            // next round reads the screen.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The default is true, so reading false proves that the last click wrote false.
        assertFalse("SP_GUIDE cleared", CommonUtils.sp(app).getBoolean(SplashActivity.KEY_GUIDE, true))
        assertTrue(splash.isFinishing)
        val toMain = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // The filter uses single, so exactly one visible fragment is required, and it must be the
        // home page.
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is HomeFragment)
        // Consent has been given and the server was reset, so splash_ad is not delivered. The
        // label is therefore shown, and its text is the device id.
        assertEquals("device-id label after consent, splash ad off", DeviceInfo.deviceId, label(main).text.toString())

        // A later start: no consent dialog, no guide, straight to the main tabs.
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The consent flag saved earlier in this test means that no dialog appears.
        assertNull(dialog())
        // The splash finishes once it has started MainActivity. This start opens no guide.
        waitUntil("the main screen") { later.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(guide(later))
    }

    /**
     * Switching tabs must show and hide a fixed set of three pages. Recreating the activity must
     * restore both the selected tab and those pages.
     */
    @Test
    fun tabsSwitchBetweenHomeRecordsAndMineKeepingEachPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = controller.get()
        // single throws if zero or more than one fragment is visible, so each check also proves
        // that the other pages are hidden.
        fun shown(): Fragment = main.supportFragmentManager.fragments.single { it.isVisible }
        val home = shown()
        assertTrue(home is HomeFragment)
        main.findViewById<TextView>(R.id.tab_record).performClick()
        assertTrue(shown() is RecordFragment)
        main.findViewById<TextView>(R.id.tab_mine).performClick()
        assertTrue(shown() is MineFragment)
        main.findViewById<TextView>(R.id.tab_home).performClick()
        // Home shows the same instance as before, so switching away hid the page rather than
        // removing it.
        assertSame("a tab's page is made once", home, shown())
        assertEquals(3, main.supportFragmentManager.fragments.size)
        main.findViewById<TextView>(R.id.tab_mine).performClick()
        // recreate destroys the activity and builds it again. currentTab 2 is the mine tab
        // selected just before. Three fragments afterwards means the restored pages were not added
        // a second time.
        val again = controller.recreate().get()
        assertEquals(2, again.currentTab)
        assertTrue(again.supportFragmentManager.fragments.single { it.isVisible } is MineFragment)
        assertEquals(3, again.supportFragmentManager.fragments.size)
    }

    /**
     * The channel comes from the manifest ("test", which maps to code 1) until a "channel"
     * preference is saved, and the saved value then takes over. Example: "huawei" maps to code 5.
     * A name with no mapping is still returned by getChannel, but getChannelCode throws a
     * NullPointerException.
     */
    @Test
    fun channelCodeFollowsTheSavedOrManifestChannelAndAnUnknownOneThrows() {
        assertEquals("test", app.getChannel())
        assertEquals(1, app.getChannelCode())
        // commit writes the preference synchronously, so the next read already sees the new
        // channel.
        CommonUtils.sp(app).edit().putString("channel", "huawei").commit()
        assertEquals(5, app.getChannelCode())
        CommonUtils.sp(app).edit().putString("channel", "nochannel").commit()
        assertEquals("nochannel", app.getChannel())
        assertThrows(NullPointerException::class.java) { app.getChannelCode() }
    }

    /**
     * Searches the guide's view tree depth first and returns the first Button in child order. The
     * double-bang operators fail if the guide is missing or holds no Button.
     */
    private fun buttonOf(splash: SplashActivity): Button {
        fun find(v: View): Button? = when (v) {
            is Button -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(guide(splash)!!.requireView())!!
    }
}
