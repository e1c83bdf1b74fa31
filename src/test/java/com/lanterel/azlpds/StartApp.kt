package com.lanterel.azlpds

import android.app.Activity
import android.app.QueuedWork
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.lanterel.azlpds.AppTesting.dialog
import com.lanterel.azlpds.AppTesting.screenTexts
import com.lanterel.azlpds.AppTesting.waitUntil
import com.lanterel.azlpds.module.main.SplashActivity
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * The start command (README): the replacement server up, then the app's App and its launcher SplashActivity,
 * printing the texts of each screen it reaches. A consent dialog is agreed to, as a user would. The app's
 * preferences live in `target/app-data` (or `-Dazlpds.data`), so a second run goes on from the first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartApp.KeptPreferences::class])
class StartApp {

    /** Keeps the app's preferences in the data folder instead of a fresh temporary one. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    class KeptPreferences : ShadowContextImpl() {
        /**
         * Robolectric calls this in place of the framework's own lookup. Every preference file
         * name then maps to DATA/shared_prefs/<name>.xml, which outlives the run.
         */
        @Implementation
        protected fun getSharedPreferencesPath(name: String): File = File(DATA, "shared_prefs/$name.xml")
    }

    companion object {
        val DATA = File(System.getProperty("azlpds.data", "target/app-data")).absoluteFile

        @BeforeClass @JvmStatic
        fun startServer() {
            // The folder has to exist before the first preference write. mkdirs does nothing when
            // it is already there.
            File(DATA, "shared_prefs").mkdirs()
            println("server: " + AppTesting.server.start())
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        (dialog() as? AlertDialog)?.let {
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            println("(agreed)")
        }
        var screen: Activity = splash
        // Either a started activity or the guide shown inside the splash counts as the next
        // screen, and either one ends the wait.
        waitUntil("the next screen") {
            // nextStartedActivity takes the intent off the queue, so each start is launched once.
            shadowOf(app).nextStartedActivity?.let { screen = launch(it) }
            screen !== splash || guide(splash) != null
        }
        // The guide, page by page, as a user taps through it.
        while (screen === splash && guide(splash) != null) {
            show(splash)
            // This taps the first view that has a click listener. The !! fails the run if a guide
            // page has none.
            clickable(guide(splash)!!)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { screen = launch(it) }
        }
        show(screen)
        // apply() writes preferences in the background. Waiting here lets them reach the data
        // folder before the JVM ends, so the next run goes on from them.
        QueuedWork.waitToFinish()
    }

    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun guide(splash: SplashActivity): View? =
        splash.supportFragmentManager.findFragmentById(R.id.fl_container)?.takeIf { it.isVisible }?.view

    /**
     * The view itself is checked before its children, and children are tried in order. A clickable
     * container therefore wins over anything inside it.
     */
    private fun clickable(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

    private fun show(activity: Activity) {
        val page = (activity as? AppCompatActivity)?.supportFragmentManager?.fragments?.filter { it.isVisible }
            ?.joinToString { it.javaClass.simpleName }
        println("== ${activity.javaClass.simpleName}${if (page.isNullOrEmpty()) "" else " ($page)"}")
        screenTexts(activity).forEach { println("  $it") }
    }
}
