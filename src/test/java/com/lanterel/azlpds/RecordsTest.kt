/*
 * Checks the Records tab's list of videos in the app's Movies folder, the rename dialog, and the
 * separate page listing the Downloads folder. Each test writes files of chosen sizes and
 * modification times with put. It then opens the tab and waits with runUntil until the list is
 * drawn, and reads what the screen shows. The default time zone is pinned to GMT+8 before each
 * test and restored after, so the shown times are fixed. Renaming goes through the dialog opened
 * from a row; the test waits on the record view model's loading flag where the screen alone shows
 * no change.
 */
package com.lanterel.azlpds

import android.app.Application
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garvevia.base.base.FragmentAttachActivity
import com.lanterel.azlpds.AppTesting.dialog
import com.lanterel.azlpds.AppTesting.screenTexts
import com.lanterel.azlpds.module.main.MainActivity
import com.lanterel.azlpds.module.record.RecordFragment
import com.lanterel.azlpds.module.record.RecordViewModel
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
import java.io.File
import java.time.Duration
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RecordsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppTesting.server
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val movies: File get() = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
    /**
     * Captured when the test instance is created, before chinaTime runs, so restoreTime puts back
     * the zone in effect before the test.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun chinaTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
    }

    @After
    fun restoreTime() {
        TimeZone.setDefault(zone)
    }

    /**
     * Writes size zero bytes and sets the file's modification time in milliseconds.
     */
    private fun put(dir: File, name: String, size: Int, modified: Long) =
        File(dir, name).apply { writeBytes(ByteArray(size)); setLastModified(modified) }

    /** MainActivity, its Records tab clicked, as the user reaches the list. */
    private fun openRecords(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_record).performClick()
        // The idle runs posted work so the tab is set up before callers look at it.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Runs the app's clock on (a list redraws on a frame) until [done], leaving time for a slow first start. */
    private fun runUntil(what: String, done: () -> Boolean) {
        // The 20 s limit is real time. Each round moves the looper 20 ms, then sleeps 5 ms so work
        // off the main thread can progress.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue("timed out waiting for $what", done())
    }

    /**
     * first() fails the test if the tab's fragment was never added.
     */
    private fun records(main: MainActivity) = main.supportFragmentManager.fragments.first { it is RecordFragment } as RecordFragment

    /**
     * The !! fails when that position is not bound yet.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun recordsTabListsMoviesNewestFirstWithSizesAndDates() {
        put(movies, "Record_old.mp4", 1000, 1_700_000_000_000)
        put(movies, "Record_new.mp4", 2048, 1_700_000_360_000)
        put(movies, "notes.txt", 10, 1_700_000_720_000)

        val main = openRecords()
        runUntil("the list") { "Record_new.mp4" in screenTexts(main) }
        val texts = screenTexts(main)
        // Each row shows name, time, size and the rename label, newest first. 1_700_000_000_000 ms
        // is 22:13:20 UTC on 2023-11-14, which is 06:13:20 the next day in GMT+8. The newer file
        // is 360 s later, at 06:19:20. Sizes are counted in thousands: 2048 bytes gives 2.05 kB
        // and 1000 bytes gives 1.00 kB.
        assertEquals(
            listOf("Record_new.mp4", "06:19:20 2023/11/15", "2.05 kB", "重命名", "Record_old.mp4", "06:13:20 2023/11/15", "1.00 kB", "重命名"),
            texts.subList(texts.indexOf("Record_new.mp4"), texts.indexOf("Record_new.mp4") + 8)
        )
        // notes.txt is the newest file in the folder yet is absent from the list.
        assertFalse("only videos are listed", "notes.txt" in texts)
        assertFalse("暂无录屏文件" in texts)
    }

    @Test
    fun emptyOrMissingMoviesFolderShowsTheEmptyText() {
        // listFiles() is null when the folder does not exist, and then nothing is deleted.
        movies.listFiles()?.forEach { it.delete() }
        val main = openRecords()
        runUntil("the empty text") { "暂无录屏文件" in screenTexts(main) }

        // A file appears, the tab is shown again: listed; then the whole folder goes.
        put(movies, "Record_1.mp4", 10, 1_700_000_000_000)
        // Leaving the tab and coming back lists the folder again.
        main.findViewById<View>(R.id.tab_home).performClick()
        main.findViewById<View>(R.id.tab_record).performClick()
        runUntil("the file") { "Record_1.mp4" in screenTexts(main) && "暂无录屏文件" !in screenTexts(main) }
        // Removes the folder itself, not just its files.
        movies.deleteRecursively()
        main.findViewById<View>(R.id.tab_home).performClick()
        main.findViewById<View>(R.id.tab_record).performClick()
        runUntil("the empty text again") { "暂无录屏文件" in screenTexts(main) && "Record_1.mp4" !in screenTexts(main) }
    }

    @Test
    fun renameRenamesTheFileOnDiskAndUpdatesTheList() {
        put(movies, "Record_1.mp4", 10, 1_700_000_000_000)
        val main = openRecords()
        runUntil("the list") { "Record_1.mp4" in screenTexts(main) }

        row(records(main).binding.rvFile, 0).findViewById<View>(R.id.tv_rename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val window = dialog()!!.window!!.decorView
        val name = window.findViewById<EditText>(R.id.et_name)
        // The dialog offers the name without its extension. The confirmed name gets .mp4 added, as
        // the list then shows.
        assertEquals("Record_1", name.text.toString())
        window.findViewById<View>(R.id.iv_clear).performClick()
        assertEquals("", name.text.toString())
        name.setText("demo")
        window.findViewById<View>(R.id.btn_confirm).performClick()

        runUntil("the new name listed") { "demo.mp4" in screenTexts(main) }
        assertTrue(File(movies, "demo.mp4").exists())
        assertFalse(File(movies, "Record_1.mp4").exists())
        assertFalse("Record_1.mp4" in screenTexts(main))
        assertNull("the dialog closed", dialog())

        // The name of another recording: nothing is renamed and neither file is lost.
        val other = put(movies, "Record_2.mp4", 20, 1_600_000_000_000)
        row(records(main).binding.rvFile, 0).findViewById<View>(R.id.tv_rename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog()!!.window!!.decorView.findViewById<EditText>(R.id.et_name).setText("Record_2")
        dialog()!!.window!!.decorView.findViewById<View>(R.id.btn_confirm).performClick()
        // The screen does not change when a rename is refused, so the test waits for the loading
        // flag instead.
        val vm = ViewModelProvider(records(main))[RecordViewModel::class.java]
        runUntil("the rename done") { !vm.loadingFlow.value }
        // Lengths of 10 and 20 show that neither file was overwritten or lost.
        assertEquals(listOf(10L, 20L), listOf(File(movies, "demo.mp4").length(), other.length()))
    }

    @Test
    fun renameRefusesBadNamesAndSkipsAVanishedFile() {
        val file = put(movies, "Record_1.mp4", 10, 1_700_000_000_000)
        val main = openRecords()
        runUntil("the list") { "Record_1.mp4" in screenTexts(main) }
        row(records(main).binding.rvFile, 0).findViewById<View>(R.id.tv_rename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val window = dialog()!!.window!!.decorView
        val name = window.findViewById<EditText>(R.id.et_name)

        // A blank name and one containing a slash are both refused.
        for (bad in listOf("  ", "a/b")) {
            name.setText(bad)
            window.findViewById<View>(R.id.btn_confirm).performClick()
            assertEquals("请输入有效的文件名", ShadowToast.getTextOfLatestToast())
            assertTrue("the dialog stays for $bad", dialog() != null && file.exists())
        }

        // The file goes while the dialog is open: nothing is renamed and the list drops it.
        file.delete()
        name.setText("demo")
        window.findViewById<View>(R.id.btn_confirm).performClick()
        // The vanished file leaves the folder empty, so the empty-list text appears.
        runUntil("the empty list") { "暂无录屏文件" in screenTexts(main) }
        assertFalse(File(movies, "demo.mp4").exists())
    }

    @Test
    fun downloadRecordsPageListsDownloadsAndGoesBack() {
        put(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!, "video_1.mp4", 4096, 1_700_000_000_000)
        val main = openRecords()
        // Waits 1 s of looper time before tapping the download records entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        records(main).binding.root.find("下载记录").performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FragmentAttachActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(FragmentAttachActivity::class.java, intent).setup().get()
        runUntil("the downloads") { "video_1.mp4" in screenTexts(page) }
        // The page shows only the title and the one row. 4096 bytes shows as 4.10 kB, and its time
        // is the same 06:13:20 as above.
        assertEquals(listOf("下载记录", "video_1.mp4", "06:13:20 2023/11/15", "4.10 kB"), screenTexts(page))

        // The back control has no text, so it is found by its content description.
        page.window.decorView.find("返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick()
        assertTrue(page.isFinishing)
    }

    /**
     * first() fails with an exception when the framework's text search finds no view.
     */
    private fun View.find(text: String, flags: Int = View.FIND_VIEWS_WITH_TEXT): View =
        ArrayList<View>().also { findViewsWithText(it, text, flags) }.first()
}
