/*
 * Drives the app's ad paths under Robolectric against the local test server. Each test chooses
 * which ad slots the server switches on and whether the fake ATSDK has a fill, goes through the
 * launcher's consent to the guide, then opens the download-records page and asks for a reward
 * video. ATSDK.shownPlacements records each placement actually shown, and the config store's show
 * counts and last show time record what the app counted. setUp and tearDown reset the server, the
 * shown list, the fill switch and the signed-in user, so that no slot, fill or member state
 * carries from one test into the next.
 */
package com.lanterel.azlpds

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ads.AdLauncher
import app.inject.AppComponent
import com.anythink.core.api.ATSDK
import com.garvevia.base.base.FragmentAttachActivity
import com.garvevia.base.config.ConfigStore
import com.garvevia.base.di.AdEntryPoint
import com.garvevia.base.util.CommonUtil
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import com.lanterel.azlpds.AppTesting.dialog
import com.lanterel.azlpds.AppTesting.server
import com.lanterel.azlpds.AppTesting.waitUntil
import com.lanterel.azlpds.module.guide.GuideFragment
import com.lanterel.azlpds.module.main.SplashActivity
import com.lanterel.azlpds.module.record.DownloadRecordFragment
import com.lanterel.azlpds.module.record.RewardResultCallback
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import support.EntryPointUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    companion object {
        /**
         * Reading the lazy server starts it before Robolectric creates an App for this class,
         * because the app reads the server's address while it is created.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            AppTesting.server
        }

        /**
         * The four slot keys, in this order, that the slots-on tests switch on at the server all
         * together.
         */
        private val SLOTS = listOf(SplashActivity.SPLASH_AD, "inter_ad_tab", "native_ad_mine", "reward_ad")
    }

    /**
     * A getter, so each read gives the application Robolectric built for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * The store that the launcher's config load fills and that counts ad shows; it is reached
     * through the app's DI entry point cast to AppComponent.
     */
    private val configStore: ConfigStore
        get() = (EntryPointUtils.get(app, AdEntryPoint::class.java) as AppComponent).getAppConfig()

    @Before
    fun setUp() {
        // Clears what the previous test left on the server; slots stay as the reset leaves them
        // unless a test calls setService.
        server.reset()
        // shownPlacements is static state of the fake SDK, so it must be emptied before any test
        // asserts on it.
        ATSDK.shownPlacements.clear()
    }

    @After
    fun tearDown() {
        // Restores no fill for the next test; the reward callback in the fill test also turns it
        // off.
        ATSDK.testFill = false
        ATSDK.shownPlacements.clear()
        // Signs out, which undoes the member sign-in of the member test.
        CommonUtil.saveUserInfo(null)
    }

    /** The launcher on first run: consent given (the SDKs start, the server's configs load), on to the guide. */
    private fun agreeOnTheLauncher() {
        // setup() runs create, start and resume, so the consent dialog is already showing when
        // dialog() reads it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // waitUntil idles the main looper, so the server's answers, given on other threads, reach
        // the launcher before the guide takes the container.
        waitUntil("the guide") { splash.supportFragmentManager.findFragmentById(R.id.fl_container) is GuideFragment }
    }

    /** The download-records page in its host; the load answers of the ad SDK are run. */
    private fun openDownloadPage(): DownloadRecordFragment {
        // The page is hosted by FragmentAttachActivity, which is told the fragment's class by name
        // through this extra.
        val intent = Intent(app, FragmentAttachActivity::class.java)
            .putExtra(FragmentAttachActivity.EXTRA_FRAGMENT_CLASS, DownloadRecordFragment::class.java.name)
        val host = Robolectric.buildActivity(FragmentAttachActivity::class.java, intent).setup().get()
        // One second of main-looper time runs the load answers the SDK has posted before the
        // page's views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The host holds exactly one fragment; single() fails the test otherwise.
        return host.supportFragmentManager.fragments.single() as DownloadRecordFragment
    }

    @Test
    fun slotsOffInTheServerConfigsAskForNoAd() {
        // With fill on, any ad that is asked for would be shown, so an empty shown list proves
        // that no slot asked for one.
        ATSDK.testFill = true
        agreeOnTheLauncher()
        val page = openDownloadPage()
        assertEquals(emptyList<String>(), ATSDK.shownPlacements)
        // untouched: a load would have filled it or hidden it
        assertEquals(View.VISIBLE, page.binding.nativeAdView.visibility)
        // No child was added to the native ad view.
        assertEquals(0, page.binding.nativeAdView.childCount)
        var rewarded = false
        // With the reward slot off, showReward calls the callback at once, with no waiting, as the
        // assert checks.
        AdLauncher.showReward(page, "reward_ad", RewardResultCallback(page) { rewarded = true })
        assertTrue("no video is needed while the reward slot is off", rewarded)
        assertEquals(emptyList<String>(), ATSDK.shownPlacements)
    }

    @Test
    fun slotsOnWithoutFillLetThePagesGoOnWithoutAnAd() {
        // All four slots are on but there is no fill, so every load the SDK makes finds no ad.
        SLOTS.forEach { server.setService(it, true) }
        agreeOnTheLauncher()
        val page = openDownloadPage()
        assertEquals(View.VISIBLE, page.binding.tvEmpty.visibility)
        // A failed native load hides the ad view, while the empty text stays visible.
        assertEquals(View.GONE, page.binding.nativeAdView.visibility)
        var rewarded = false
        AdLauncher.showReward(page, "reward_ad", RewardResultCallback(page) { rewarded = true })
        // Without a fill the reward request ends in this toast and no reward is given.
        waitUntil("the no-video toast") { ShadowToast.getTextOfLatestToast() == "暂无可观看的广告，请稍后再试" }
        assertEquals(false, rewarded)
        assertEquals(emptyList<String>(), ATSDK.shownPlacements)
    }

    @Test
    fun aFillShowsTheSplashInterstitialNativeAndRewardAds() {
        SLOTS.forEach { server.setService(it, true) }
        ATSDK.testFill = true
        agreeOnTheLauncher()
        // The launcher pass showed the splash once, counted it under the splash slot key and set
        // lastShowTime.
        assertEquals(listOf(SplashActivity.SPLASH_PLACEMENT_ID), ATSDK.shownPlacements)
        assertEquals(1, configStore.showCount(SplashActivity.SPLASH_AD))
        assertTrue(configStore.lastShowTime > 0)

        val page = openDownloadPage()
        // Opening the page showed the interstitial placement and the second listed placement, and
        // counted one interstitial show.
        assertTrue(ATSDK.shownPlacements.containsAll(listOf(AdLauncher.INTER_PLACEMENT_ID, "YOUR_AD_CODE_ID")))
        assertEquals(1, configStore.showCount("inter_ad_tab"))
        val nativeView = page.binding.nativeAdView
        assertEquals(View.VISIBLE, nativeView.visibility)
        // The native ad view's first child is a TextView that carries the ad label.
        assertEquals("广告", (nativeView.getChildAt(0) as TextView).text)

        // The SDK's next auto load, after the reward, finds no fill: the reward earned stands, no toast.
        var rewarded = false
        // Turning fill off inside the callback makes the SDK's reload after the reward find no ad;
        // the test checks that this does not produce a toast.
        AdLauncher.showReward(page, "reward_ad", RewardResultCallback(page) { rewarded = true; ATSDK.testFill = false })
        waitUntil("the reward") { rewarded }
        // Idling runs whatever the reload posts after the reward, so any toast it made would show
        // up here.
        shadowOf(Looper.getMainLooper()).idle()
        // The reward placement is the last one shown, after the splash, the interstitial and the
        // other placement.
        assertEquals(AdLauncher.REWARD_PLACEMENT_ID, ATSDK.shownPlacements.last())
        assertEquals(1, configStore.showCount("reward_ad"))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMemberIsShownNoAdWhateverTheSlots() {
        SLOTS.forEach { server.setService(it, true) }
        ATSDK.testFill = true
        // Every slot is on and fill is on, so only membership can keep the ads away.
        val api = CommonUtil.apiService(app)
        runBlocking {
            // Signs in, creates an order for group_id 2 at the server and marks it paid, then
            // refreshes the user, all before the launcher runs.
            val user = CommonUtil.signIn(api, LoginType.QQ, "member-ads")!!
            server.markPaid(api.createOrder(mapOf("group_id" to "2", "user_id" to "${user.user_id}")).order_no)
            CommonUtil.refreshUserInfo(api)
        }
        agreeOnTheLauncher()
        val page = openDownloadPage()
        var rewarded = false
        AdLauncher.showReward(page, "reward_ad", RewardResultCallback(page) { rewarded = true })
        // For the member the callback runs at once, and nothing is shown in any slot.
        assertTrue(rewarded)
        assertEquals(emptyList<String>(), ATSDK.shownPlacements)
        assertEquals(0, page.binding.nativeAdView.childCount)
    }
}
