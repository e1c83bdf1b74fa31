/*
 * Checks the first launch. The App has built its DI graph and registered itself as
 * BaseApplication.application. The launcher then shows a consent dialog, and accepting it saves
 * the answer and moves on to the guide.
 */
package com.lanterel.azlpds

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.garvevia.base.base.BaseApplication
import common.CommonUtils
import com.lanterel.azlpds.AppTesting.dialog
import com.lanterel.azlpds.AppTesting.screenTexts
import com.lanterel.azlpds.AppTesting.waitUntil
import com.lanterel.azlpds.module.guide.GuideFragment
import com.lanterel.azlpds.module.main.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        /**
         * Starts the shared server before Robolectric creates the App for this class.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            AppTesting.server
        }
    }

    @Test
    fun launcherAsksConsentThenShowsTheGuideOnFirstRun() {
        val app = RuntimeEnvironment.getApplication() as App
        assertNotNull("App.onCreate built the DI graph", app.adConfig())
        assertEquals(app, BaseApplication.application)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val consent = dialog() as AlertDialog
        // screenTexts also walks the showing dialog, so the consent button's label is found there.
        assertTrue(screenTexts(splash).contains("同意"))
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil("the guide") {
            splash.supportFragmentManager.findFragmentById(R.id.fl_container) is GuideFragment
        }
        // The answer is read back from the app's shared preferences under
        // SplashActivity.KEY_AGREE, where an absent key counts as false.
        assertTrue("the answer is saved", CommonUtils.sp(app).getBoolean(SplashActivity.KEY_AGREE, false))
        assertTrue(screenTexts(splash).isNotEmpty())
    }
}
