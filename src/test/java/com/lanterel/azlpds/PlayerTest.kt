/*
 * Opens a recording from the Records tab into VideoPlayerActivity and checks the player's touch
 * and control behaviour. Covered are play, pause and skip forward, the speed dialog, rotation and
 * back, the lock, long-press double speed, and the brightness and volume swipes. openPlayer writes
 * a sound-only recording into the Movies folder, taps its row and builds the player from the
 * intent that tap started, keeping the controller so @After can tear it down. runUntil advances
 * the main looper in small steps while real time passes, because the player works on its own
 * thread. touch and swipe send raw motion events to the player view, sharing the down time between
 * calls.
 */
package com.lanterel.azlpds

import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanterel.azlpds.AppTesting.dialog
import com.lanterel.azlpds.AppTesting.screenTexts
import com.lanterel.azlpds.module.main.MainActivity
import com.lanterel.azlpds.module.record.RecordFragment
import com.lanterel.azlpds.module.record.VideoPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // Only reads the server, so whatever its initialisation does runs once, before the
            // first test.
            AppTesting.server
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Kept so closePlayer can tear the activity down. It stays null if openPlayer failed before
     * building it.
     */
    private var controller: ActivityController<VideoPlayerActivity>? = null
    /**
     * Set on ACTION_DOWN and reused for the MOVE and UP that follow, so every event of a gesture
     * carries the same down time.
     */
    private var downTime = 0L

    @After
    fun closePlayer() {
        // The safe calls make this a no-op when no player was built. Otherwise the activity is
        // paused, stopped and destroyed in that order.
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * A 30 s recording in the Movies folder, opened from the Records tab by a tap on its row, and
     * playing. Its sound (8 kHz A-law) has no decoder here, so the player runs on the app's clock.
     */
    private fun openPlayer(): VideoPlayerActivity {
        // 8000 one-byte samples a second for 30 s gives 240,000 data bytes, placed after a 44-byte
        // header whose two size fields are the data length and 36 more than it.
        val pcm = 8000 * 30
        val wav = ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + pcm).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(6).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(pcm)
        // The .mp4 name is what gets the file listed; its content is the WAV built above.
        File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Record_1.mp4").writeBytes(wav.array())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_record).performClick()
        val list = (main.supportFragmentManager.fragments.first { it is RecordFragment } as RecordFragment).binding.rvFile
        // The first row is bound only on a later frame, so the loop waits for it before tapping.
        runUntil("the recording listed") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The player is built from the intent the row tap started, so it opens that file.
        controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val player = controller!!.get()
        assertEquals("Record_1.mp4", player.binding.tvTitle.text.toString())
        runUntil("playing") { player.player!!.isPlaying }
        return player
    }

    /** Runs the app's clock on (the player's thread follows it) until [done], leaving time for a slow first start. */
    private fun runUntil(what: String, done: () -> Boolean) {
        // The 20 s limit is real time, not looper time.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round moves the looper 20 ms, then sleeps 5 ms of real time so the player's
            // thread can catch up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        // Re-checks after the loop so a timeout fails with the name of what was awaited.
        assertTrue("timed out waiting for $what", done())
    }

    private fun touch(a: VideoPlayerActivity, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        // Coordinates are in the player view's space, with no meta keys.
        a.binding.playerView.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0))
    }

    /** Drags up by [share] of the screen height (down when negative) at [x]; the tip shown before the lift. */
    private fun swipe(a: VideoPlayerActivity, x: Float, share: Float): String {
        // The drag starts at mid-height. A share of 0.25 moves up a quarter of the screen; a
        // negative share moves down.
        val h = a.resources.displayMetrics.heightPixels.toFloat()
        touch(a, MotionEvent.ACTION_DOWN, x, h / 2)
        touch(a, MotionEvent.ACTION_MOVE, x, h / 2 - share * h)
        // Read before the lift, because the lift hides the tip, as checked just below. An empty
        // string means no tip was shown.
        val tip = if (a.binding.layoutCenterTip.visibility == View.VISIBLE) a.binding.tvTip.text.toString() else ""
        touch(a, MotionEvent.ACTION_UP, x, h / 2 - share * h)
        assertEquals(View.GONE, a.binding.layoutCenterTip.visibility)
        return tip
    }

    private fun control(a: VideoPlayerActivity, id: Int): View = a.binding.playerView.findViewById(id)

    /** Opens the speed dialog from the controls; its rows. */
    private fun speedRows(a: VideoPlayerActivity): List<TextView> {
        control(a, R.id.tv_speed).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rows are the speed dialog's list children, in display order.
        val rows = dialog()!!.window!!.decorView.findViewById<RecyclerView>(R.id.rv_speed)
        return (0 until rows.childCount).map { rows.getChildAt(it) as TextView }
    }

    /**
     * The resource the image was created from, which tells the play icon apart from the pause
     * icon.
     */
    private fun drawableOf(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

    @Test
    fun playPauseAndForward() {
        val a = openPlayer()
        val play = control(a, R.id.iv_play)
        // While playing, the button shows the pause icon.
        assertEquals(R.drawable.exo_styled_controls_pause, drawableOf(play))
        play.performClick()
        runUntil("paused") { !a.player!!.isPlaying }
        assertEquals(R.drawable.exo_styled_controls_play, drawableOf(play))

        val at = a.player!!.currentPosition
        control(a, R.id.iv_forward).performClick()
        // Forward moves the position by at least 15 s from where it paused.
        runUntil("15 s on") { a.player!!.currentPosition >= at + 15_000 }
        play.performClick()
        runUntil("playing again") { a.player!!.isPlaying }
        assertEquals(R.drawable.exo_styled_controls_pause, drawableOf(play))
    }

    @Test
    fun speedDialogChoosesOneAndAHalfAndShowsIt() {
        val a = openPlayer()
        val rows = speedRows(a)
        // A timeout of -1 keeps the controls up while the dialog is open. Once a speed is chosen
        // it goes back to 2000 ms.
        assertEquals("the controls stay while choosing", -1, a.binding.playerView.controllerShowTimeoutMs)
        assertEquals(listOf("0.5x", "0.75x", "1.0x", "1.25x", "1.5x"), rows.take(5).map { it.text.toString() })
        assertEquals("1.0x", rows.single { it.isSelected }.text.toString())

        rows[4].performClick()
        runUntil("1.5x") { a.player!!.playbackParameters.speed == 1.5f }
        assertEquals("1.5x", (control(a, R.id.tv_speed) as TextView).text.toString())
        assertNull("the dialog closed", dialog())
        assertEquals(2000, a.binding.playerView.controllerShowTimeoutMs)
        // Reopening the dialog marks the chosen speed as selected, not 1.0x.
        assertEquals("1.5x", speedRows(a).single { it.isSelected }.text.toString())
    }

    @Test
    fun rotateThenBackTurnsToPortraitThenCloses() {
        val a = openPlayer()
        control(a, R.id.iv_fullscreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.requestedOrientation)
        // Requesting an orientation does not by itself change the configuration here, so the test
        // sets the qualifier and delivers the change.
        RuntimeEnvironment.setQualifiers("+land")
        controller!!.configurationChange()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.icon_fullscreen_exit, drawableOf(control(a, R.id.iv_fullscreen)))

        // Back in landscape only asks for portrait. The second back, in portrait, finishes the
        // page.
        a.binding.ivBack.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
        assertFalse("back from landscape only turns the screen", a.isFinishing)
        RuntimeEnvironment.setQualifiers("+port")
        controller!!.configurationChange()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.icon_fullscreen, drawableOf(control(a, R.id.iv_fullscreen)))
        a.binding.ivBack.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun lockHidesTheControlsAndIgnoresSwipes() {
        val a = openPlayer()
        a.binding.ivLock.performClick()
        assertTrue(a.isLocked)
        assertFalse(a.binding.playerView.useController || a.binding.playerView.isControllerFullyVisible)
        assertEquals(View.GONE, a.binding.layoutTop.visibility)
        // A locked player shows no tip for a swipe, and brightness stays at -1, the
        // follow-the-system value.
        assertEquals("", swipe(a, 10f, 0.25f))
        assertEquals(-1f, a.window.attributes.screenBrightness)
        // Three seconds without a touch hide the lock icon too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("the lock icon hides", View.GONE, a.binding.ivLock.visibility)

        // A tap shows only the lock icon, which unlocks.
        touch(a, MotionEvent.ACTION_DOWN, 160f, 200f)
        touch(a, MotionEvent.ACTION_UP, 160f, 200f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, a.binding.ivLock.visibility)
        assertFalse(a.binding.playerView.isControllerFullyVisible)
        a.binding.ivLock.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(a.isLocked)
        assertTrue(a.binding.playerView.useController && a.binding.playerView.isControllerFullyVisible)
    }

    @Test
    fun longPressPlaysAtTwiceTheSpeedUntilReleased() {
        val a = openPlayer()
        speedRows(a).first { it.text == "1.5x" }.performClick()
        // The finger stays down for 1 s of looper time, which counts as a long press.
        touch(a, MotionEvent.ACTION_DOWN, 160f, 200f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        runUntil("2x") { a.player!!.playbackParameters.speed == 2f }
        assertTrue(a.binding.tvSpeedTip.isShown && !a.binding.playerView.useController)

        touch(a, MotionEvent.ACTION_UP, 160f, 200f)
        runUntil("the chosen speed back") { a.player!!.playbackParameters.speed == 1.5f }
        assertTrue(!a.binding.tvSpeedTip.isShown && a.binding.playerView.useController)
    }

    @Test
    fun swipesSetBrightnessLeftAndVolumeRightWithinBounds() {
        val a = openPlayer()
        // Brightness starts from "follow the system", read as half.
        assertEquals("75%", swipe(a, 10f, 0.25f))
        assertEquals(0.75f, a.window.attributes.screenBrightness)
        assertEquals("100%", swipe(a, 10f, 0.5f))
        assertEquals("1%", swipe(a, 10f, -1.5f))
        assertEquals(0.01f, a.window.attributes.screenBrightness)

        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val right = a.resources.displayMetrics.widthPixels - 10f
        // Volume starts at 5 steps. Half a screen down reaches 0. A quarter up shows 20%, and two
        // screens up reaches 100%, which the final check shows is 15 steps.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        assertEquals("0%", swipe(a, right, -0.5f))
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals("20%", swipe(a, right, 0.25f))
        assertEquals("100%", swipe(a, right, 2f))
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
