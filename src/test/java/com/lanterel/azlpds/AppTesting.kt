package com.lanterel.azlpds

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.LocalServer

/** What the tests share: the app's replacement server, waiting on the main looper, and reading a screen. */
object AppTesting {

    /** Started before any test's App is created (the app reads the server's address in its onCreate). */
    val server: LocalServer by lazy { LocalServer().also { it.start() } }

    /** Runs the main looper until [done] holds; the server answers on other threads. */
    fun waitUntil(what: String, timeoutMs: Long = 5000, done: () -> Boolean) {
        // Wall-clock deadline: idling the looper does not advance real time, and the server
        // threads need it.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The pause gives the server threads time to answer between looper drains.
            Thread.sleep(10)
        }
        // Checked once more after the deadline, so a success that lands on the last pass still
        // counts.
        assertTrue("timed out waiting for $what", done())
    }

    /** The texts of the shown views of [activity] and of its showing dialog, in layout order. */
    fun screenTexts(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            // A hidden view hides its whole subtree; isShown is false when any ancestor is not
            // visible.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        dialog()?.window?.decorView?.let { walk(it) }
        return texts
    }

    /**
     * Only a dialog that is still showing; a dismissed latest dialog gives null.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
}
