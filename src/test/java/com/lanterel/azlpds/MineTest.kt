/*
 * Drives the Mine tab of MainActivity under Robolectric and checks it against a local test server.
 * It covers the greeting and membership state, copying the contact address, sending feedback, the
 * policy pages, account settings and sign-out, QQ and WeChat login, the version check and a
 * stopped server. Tests share three things: the signed-in user saved through CommonUtil, the
 * server that is reset before each test, and the simulated clock pushed forward so the app's click
 * debounce never swallows a tap. minePage builds the page and the find, text and row helpers
 * locate views in it. opened takes the next start the app recorded and builds that activity from
 * its intent.
 */
package com.lanterel.azlpds

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garvevia.base.base.FragmentAttachActivity
import com.garvevia.base.base.login.LoginDefaultActivity
import com.garvevia.base.page.AccountSettingActivity
import com.garvevia.base.page.FeedbackActivity
import com.garvevia.base.page.PrivacyListActivity
import com.garvevia.base.page.WebActivity
import com.garvevia.base.util.CommonUtil
import com.garvevia.base.widget.view.ListMenuItem
import com.garvevia.base.widget.view.MineUserLayout
import com.garvevia.commonbase.bean.MemberUserInfo
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import com.garvevia.login.wechat.data.bean.WxUserInfo
import com.garvevia.login.wechat.wxapi.WXEntryActivity
import com.lanterel.azlpds.AppTesting.dialog
import com.lanterel.azlpds.AppTesting.screenTexts
import com.lanterel.azlpds.AppTesting.server
import com.lanterel.azlpds.AppTesting.waitUntil
import com.lanterel.azlpds.module.main.MainActivity
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import common.CommonUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import server.LocalServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTest {

    companion object {
        /**
         * Counts the setups run so far. Each setup advances the clock by ten minutes times this
         * count, so the first test jumps 10 minutes, the second 20, and so on, and each jump lands
         * past the last recorded click.
         */
        private var started = 0L

        @BeforeClass @JvmStatic
        fun startServer() {
            // Only reads server, so whatever its initialisation does happens once, before the
            // first test of the class.
            server
        }
    }

    private lateinit var app: App

    @Before
    fun consentGiven() {
        // Server state set by one test, such as the offered version, must not reach the next; the
        // version test relies on reset to get the "already latest" answer.
        server.reset()
        app = RuntimeEnvironment.getApplication() as App
        // As SplashActivity does once the user agrees: the flag, then initSdks (the login plugins' init).
        CommonUtils.sp(app).edit().putBoolean("READ_AND_AGREE", true).commit()
        app.initSdks()
        // Every test starts signed out. The guest texts in the greeting test and the zero user id
        // in the feedback test depend on this.
        CommonUtil.saveUserInfo(null)
        // Past the click debounce windows (DeviceUtils.isFastClick keeps its last click across tests, and each
        // test's clock starts at the same time).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10 * ++started))
    }

    @After
    fun signOut() {
        // Drops any scripted QQ result or WeChat code so the next test's login gets the default
        // answer, which the cancel test shows is "cancelled".
        Tencent.nextLoginResult = null
        IWXAPI.nextAuthCode = null
        CommonUtil.saveUserInfo(null)
    }

    private fun minePage(): MainActivity {
        // Builds MainActivity through its full start-up and taps the Mine tab. The idle runs the
        // posted work so the tab is filled in before callers read it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Depth-first, a parent before its children. Returns the first view in the subtree that passes
     * test, or null when none does.
     */
    private fun View.find(test: (View) -> Boolean): View? =
        if (test(this)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(test) } }

    /**
     * Matches only a shown TextView whose text equals the string exactly. The !! fails the test
     * when there is no such view.
     */
    private fun Activity.text(text: String) = window.decorView.find { it is TextView && it.isShown && it.text == text }!!

    /**
     * Finds a menu row by the text of its title view, whether or not the row is shown.
     */
    private fun Activity.row(title: String) = window.decorView.find { it is ListMenuItem && it.titleView.text == title }!!

    /** The page opened last, started as the system would start it. */
    private fun <T : Activity> opened(cls: Class<T>): T {
        // Consumes the next start the app recorded, so a later call sees only a later start. A
        // null intent fails on the component lookup below.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Builds the page from that very intent, so it reads the same extras the app put in.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * single() fails the test unless the host holds exactly one fragment.
     */
    private fun FragmentActivity.page() = supportFragmentManager.fragments.single()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * A QQ member with id 7. Only the vip flag and the expiry vary between tests; the expiry is
     * written as year-month-day followed by a time.
     */
    private fun member(vip: Int, expires: String?) =
        MemberUserInfo(7, vip, "小明", LoginType.QQ, "qq-7", null, 0, expires)

    @Test
    fun greetingAndVipStateFollowTheMember() {
        val main = minePage()
        val guest = screenTexts(main)
        assertTrue(guest.toString(), guest.containsAll(listOf("点击登录", "Hi，欢迎使用" + app.getString(R.string.app_name), "解锁会员权益！", "立即开通", "账号设置")))
        assertFalse(guest.any { it.startsWith("到期日") })

        // Saving the user is enough. After the idle the page that is already open shows the
        // member, with the expiry shown in slashes and no time.
        CommonUtil.saveUserInfo(member(1, "2099-01-02 03:04:05"))
        shadowOf(Looper.getMainLooper()).idle()
        val vip = screenTexts(main)
        assertTrue(vip.toString(), vip.containsAll(listOf("小明", "尊贵的会员用户！", "到期日:2099/01/02")))
        assertFalse(vip.contains("立即开通"))

        // An expired membership is no membership.
        CommonUtil.saveUserInfo(member(1, "2001-01-02 03:04:05"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screenTexts(main).containsAll(listOf("小明", "解锁会员权益！", "立即开通")))

        // While the channel is under review the account parts are hidden.
        CommonUtils.sp(app).edit().putInt("auditing", 1).commit()
        // The review flag is checked on a newly built page, not on the one already open.
        val review = screenTexts(minePage())
        assertFalse(review.toString(), review.contains("账号设置") || review.contains("解锁会员权益！"))
    }

    @Test
    fun contactUsCopiesTheAddress() {
        val main = minePage()
        main.row("联系我们").performClick()
        // primaryClip!! fails the test if the tap copied nothing.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("support@mail.example", clip.getItemAt(0).text.toString())
        assertTrue(toast().contains("邮箱已复制"))
    }

    @Test
    fun feedbackIsSentToTheServer() {
        minePage().row("意见反馈").performClick()
        val host = opened(FragmentAttachActivity::class.java)
        assertTrue(host.page() is FeedbackActivity)

        // Submitting with no text is refused with a toast and the page stays open.
        host.text("提交").performClick()
        assertEquals("请输入反馈内容", toast())

        // The surrounding spaces are there to show the content is trimmed before it is sent.
        host.findViewById<EditText>(R.id.et_feedback).setText("  录制时没有声音  ")
        host.text("提交").performClick()
        // Sending happens off the main thread; the page finishes once the server answers.
        waitUntil("the feedback sent") { host.isFinishing }
        assertEquals("感谢您的反馈，我们会尽快处理", toast())
        val sent = server.feedback.single()
        assertEquals("录制时没有声音", sent["content"])
        // The user id is "0" because setup signed the user out.
        assertEquals("0", sent["user_id"])
    }

    @Test
    fun policyListOpensEachPolicyInTheWebPage() {
        minePage().row("隐私政策与协议").performClick()
        val list = opened(FragmentAttachActivity::class.java)
        assertTrue(list.page() is PrivacyListActivity)

        list.row("隐私政策").performClick()
        val web = opened(FragmentAttachActivity::class.java)
        assertTrue(web.page() is WebActivity)
        // The web page loads the privacy policy page on the test host.
        assertEquals(
            "https://www.example.com/azlpds/privacy_policy.html",
            shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        )
    }

    @Test
    fun accountSettingsNeedLoginThenSignOut() {
        val main = minePage()
        main.row("账号设置").performClick()
        assertEquals("请先登录再使用此功能", toast())
        // For a guest, the tap shows only a toast and starts no page at all.
        assertNull(shadowOf(app).nextStartedActivity)

        CommonUtil.saveUserInfo(member(0, null))
        main.row("账号设置").performClick()
        val account = opened(FragmentAttachActivity::class.java)
        assertTrue(account.page() is AccountSettingActivity)
        assertTrue(screenTexts(account).containsAll(listOf("昵称：小明", "登录方式：QQ")))

        // Signing out clears the saved user and closes the settings page. After the idle, the Mine
        // page already open is back to its guest greeting.
        account.text("退出登录").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(CommonUtil.userInfo.value)
        assertTrue(account.isFinishing)
        assertTrue(screenTexts(main).contains("点击登录"))
    }

    @Test
    fun loginCancelledChangesNothingAndQqResultShowsTheMember() {
        val main = minePage()
        // The avatar row is kept from the guest page so the test can tap it again after signing
        // in.
        val userRow = main.window.decorView.find { it is MineUserLayout }!!
        main.text("点击登录").performClick()
        val login = opened(LoginDefaultActivity::class.java)
        // Moves the clock past the debounce window so this second tap counts. The row opens the
        // login page just as the text did.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        userRow.performClick()
        assertEquals(LoginDefaultActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // QQ: the agreement is asked first; QQ answers cancelled.
        login.text("QQ登录").performClick()
        dialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
        // Compares the text and the count together: exactly one toast so far.
        assertEquals("已取消登录" to 1, toast() to ShadowToast.shownToastCount())

        // WeChat answers cancelled at WXEntryActivity.
        login.text("微信登录").performClick()
        opened(WXEntryActivity::class.java)
        // Lets the cancel answer posted by WXEntryActivity reach the login page.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已取消登录" to 2, toast() to ShadowToast.shownToastCount())
        assertNull("the wait tip is closed", dialog())
        assertFalse(login.isFinishing)
        assertNull(CommonUtil.userInfo.value)
        assertTrue(screenTexts(main).contains("点击登录"))

        // Scripts QQ's next answer: an openid and a token, which the sign-in then carries through
        // to the saved user.
        Tencent.nextLoginResult = JSONObject().put("openid", "qq-openid-1").put("access_token", "t")
        login.text("QQ登录").performClick()
        waitUntil("the member signed in") { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val user = CommonUtil.userInfo.value!!
        assertEquals(LoginType.QQ to "qq-openid-1", user.login_type to user.openid)
        // The greeting shows the member's display name.
        assertTrue(screenTexts(main).contains(user.displayName))

        // A member's name and avatar row open no login page.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        main.text(user.displayName).performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        userRow.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun weChatCodeSignsInItsUserAndAnUnknownCodeFails() {
        // The avatar address is built from the base address the local server publishes in a system
        // property.
        val head = System.getProperty(LocalServer.WECHAT_PROPERTY) + "head/wx-1.png"
        server.wechat.register("wx-code-1", WxUserInfo("wx-openid-1", "微信小红", head))
        val main = minePage()
        main.text("点击登录").performClick()
        val login = opened(LoginDefaultActivity::class.java)

        // A code that WeChat's API does not know signs nobody in.
        IWXAPI.nextAuthCode = "wx-code-unknown"
        login.text("微信登录").performClick()
        dialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
        opened(WXEntryActivity::class.java)
        // The exchange runs off the main thread. The login page stays open and nobody is signed
        // in.
        waitUntil("the failure") { toast() == "登录失败，请稍后重试" }
        assertFalse(login.isFinishing)
        assertNull(CommonUtil.userInfo.value)

        // The registered code: token, profile, then the app's server signs in the WeChat member.
        IWXAPI.nextAuthCode = "wx-code-1"
        login.text("微信登录").performClick()
        opened(WXEntryActivity::class.java)
        waitUntil("the member signed in") { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val user = CommonUtil.userInfo.value!!
        // The saved user carries the WeChat login type, the openid and the avatar from the
        // registered profile.
        assertEquals(listOf(LoginType.WECHAT, "wx-openid-1", head), listOf(user.login_type, user.openid, user.avatar))
        assertTrue(screenTexts(main).contains("微信小红"))
    }

    @Test
    fun checkVersionOffersOnlyANewerVersion() {
        // The server offers 1.1.0 with version code 2 and a note. The dialog appearing shows the
        // app treats this as newer.
        server.setVersion("1.1.0", 2, "https://www.example.com/azlpds.apk", "新增画质选项")
        val main = minePage()
        main.row("检查更新").performClick()
        waitUntil("the tip dialog") { dialog() != null }
        assertTrue(screenTexts(main).containsAll(listOf("发现新版本 v1.1.0", "新增画质选项")))
        dialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
        val download = shadowOf(app).nextStartedActivity
        // Confirming starts a plain VIEW intent on the package address and then closes the dialog.
        assertEquals(Intent.ACTION_VIEW to "https://www.example.com/azlpds.apk", download.action to download.dataString)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog())

        // With the offer cleared, the same tap only toasts that the app is up to date and opens no
        // dialog.
        server.reset()
        main.row("检查更新").performClick()
        waitUntil("the answer") { toast() == "当前已是最新版本" }
        assertNull(dialog())
    }

    @Test
    fun serverDownKeepsTheFeedbackAndTellsTheUser() {
        val main = minePage()
        main.row("意见反馈").performClick()
        val host = opened(FragmentAttachActivity::class.java)
        // Stopped after the feedback page is open, so only the submit and the version check meet
        // the dead server.
        server.stop()
        try {
            host.findViewById<EditText>(R.id.et_feedback).setText("卡顿")
            host.text("提交").performClick()
            waitUntil("the failure") { toast() == "提交失败，请稍后再试" }
            assertFalse(host.isFinishing)
            // On failure the typed text stays and submit is enabled again, so the user can retry.
            assertTrue(host.text("提交").isEnabled && screenTexts(host).contains("卡顿"))

            main.row("检查更新").performClick()
            waitUntil("the failure") { toast() == "检查更新失败，请稍后再试" }
            assertNull(dialog())
        } finally {
            // The server is shared by the whole class, so it is restarted even when an assertion
            // above fails.
            server.start()
        }
    }
}
