/*
 * Walks a signed-in non-member through buying VIP from the Mine tab against the local server. The
 * test covers the goods list, the pay button's guard and price, an unpaid and then a paid PayTask
 * answer, and the Mine page turning to member. A second test feeds order statuses straight into
 * BuyVipOrderCollector and checks that they only close the wait dialog. Each test starts on a
 * reset server with a fresh sign-in, and afterwards PayTask.testPayer is cleared and the user is
 * signed out.
 */
package com.lanterel.azlpds

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.garvevia.base.base.FragmentAttachActivity
import com.garvevia.base.base.buyvip.BuyVipOrderCollector
import com.garvevia.base.data.bean.OrderCreate
import com.garvevia.base.util.CommonUtil
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import com.lanterel.azlpds.AppTesting.screenTexts
import com.lanterel.azlpds.AppTesting.server
import com.lanterel.azlpds.AppTesting.waitUntil
import com.lanterel.azlpds.databinding.FragmentMineBinding
import com.lanterel.azlpds.module.main.BuyVipActivity
import com.lanterel.azlpds.module.main.MainActivity
import com.lanterel.azlpds.module.main.MineFragment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BuyVipTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppTesting.server
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun signInNonMember() {
        // Resetting first means the sign-in lands on a fresh server with no orders from earlier
        // tests.
        server.reset()
        runBlocking { CommonUtil.signIn(CommonUtil.apiService(app), LoginType.QQ, "openid-buyer", "tester") }
    }

    @After
    fun signOut() {
        // Clears the fake payer so that later tests get PayTask's answer without one.
        PayTask.testPayer = null
        CommonUtil.saveUserInfo(null)
    }

    /** The Mine tab of the main screen, and its open-VIP button clicked into the purchase page. */
    private fun openPurchaseFromMine(): Pair<MainActivity, BuyVipActivity> {
        // KEY_TAB 2 opens the main screen on the Mine tab, and the single MineFragment is looked
        // up there.
        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_TAB, 2)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        (mine.binding as FragmentMineBinding).tvOpen.performClick()
        // The click started the purchase page; building that started intent runs a
        // FragmentAttachActivity whose only fragment is BuyVipActivity.
        val host = Robolectric.buildActivity(FragmentAttachActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return main to host.supportFragmentManager.fragments.single() as BuyVipActivity
    }

    /**
     * Collects non-blank TextView texts depth first in child order; other leaf views add nothing,
     * and unlike screenTexts it ignores visibility.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun nonMemberBuysVipFromTheMinePage() {
        val (main, page) = openPurchaseFromMine()
        assertTrue(screenTexts(main).contains("解锁会员权益！"))
        val list = page.binding.recyclerView
        // The goods come from the server on another thread; three rows means the list is filled.
        waitUntil("the goods") { list.childCount == 3 }
        // Measuring and laying out at 1080x1920 places the rows, so their texts and selection can
        // be read by index.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // sort_order: the year (1), the month (2), then the lifetime (3) membership, each with its prices
        assertEquals(
            listOf(listOf("年度会员", "￥", "68", "￥198.00"), listOf("月度会员", "￥", "18", "￥30.00"), listOf("永久会员", "￥", "128", "￥398.00")),
            (0 until 3).map { texts(list.getChildAt(it)).take(4) }
        )

        page.binding.payNow.performClick()
        // Before a package is chosen, paying only shows this toast.
        assertEquals("请先选择会员套餐", ShadowToast.getTextOfLatestToast())

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Selection is shown on the first child of each row, and only the clicked first row has
        // it.
        assertEquals(listOf(true, false, false), (0 until 3).map { (list.getChildAt(it) as ViewGroup).getChildAt(0).isSelected })
        // The pay button now shows the chosen row's price, 68.
        assertEquals(listOf("立即支付 ￥", "68"), texts(page.binding.payNow))
        page.binding.payNow.performClick()
        // With no testPayer the payment does not succeed: the page stays open, the user is not
        // VIP, and the order stays on the server.
        waitUntil("unpaid answer") { ShadowToast.getTextOfLatestToast() == "如您已支付，稍后会为您添加会员权益" }
        assertFalse(page.requireActivity().isFinishing)
        // That single attempt created exactly one order at the server.
        assertEquals(1, server.orderNumbers.size)
        assertFalse(CommonUtil.userInfo.value!!.isVip)

        // The fake payer cuts the order number out of the pay info, from after "out_trade_no=" up
        // to the next '&', marks that order paid at the server and answers "9000", which the page
        // treats as success.
        PayTask.testPayer = { info -> server.markPaid(info.substringAfter("out_trade_no=").substringBefore('&')); "9000" }
        page.binding.payNow.performClick()
        waitUntil("paid answer") { ShadowToast.getTextOfLatestToast() == "您已成功支付" }
        assertTrue(page.requireActivity().isFinishing)
        // The Mine page changes only after the user info is refreshed, so the test waits for it.
        waitUntil("the Mine page shows VIP") { screenTexts(main).contains("尊贵的会员用户！") }
        val member = CommonUtil.userInfo.value!!
        assertTrue(member.isVip)
        // The expiry line uses the first ten characters of member_expire_time, with each '-'
        // turned into '/'.
        assertTrue(screenTexts(main).contains("到期日:" + member.member_expire_time!!.take(10).replace('-', '/')))
        // The open button is hidden once the user is VIP.
        assertFalse((main.supportFragmentManager.fragments.single { it is MineFragment } as MineFragment).binding.tvOpen.isShown)
    }

    @Test
    fun otherOrderStatusesCloseOnlyTheWaitDialogThePageStaysUntilClosed() {
        val (_, page) = openPurchaseFromMine()
        // Each status, 2 and then -1, is fed as a single OrderStatus, with a fresh wait dialog
        // each time.
        for (status in listOf(2, -1)) {
            val tip = QMUITipDialog(page.requireContext()).apply { show() }
            // runBlocking returns only after the one emitted status is collected, so the dialog's
            // state can be checked right away.
            runBlocking { flowOf(OrderCreate.OrderStatus("no-$status", status)).collect(BuyVipOrderCollector(tip, page)) }
            assertFalse(tip.isShowing)
        }
        // Neither status shows a toast or closes the page.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(page.requireActivity().isFinishing)
        // Matched by content description only; exactly one view must carry it.
        val close = ArrayList<View>().also { page.binding.root.findViewsWithText(it, "关闭", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        close.single().performClick()
        assertTrue("the close icon closes the page", page.requireActivity().isFinishing)
    }
}
