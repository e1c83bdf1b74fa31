package com.lanterel.azlpds.module.record

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.lanterel.azlpds.data.bean.RecorderFile
import com.lanterel.azlpds.databinding.ActivityVideoPlayerBinding
import java.io.File

/**
 * Plays the recording passed as extra "data" (a [RecorderFile]) with its controls: play/pause,
 * forward, speed, rotate, back, lock; long press plays at 2x; vertical swipes set brightness (left
 * half) and volume (right half).
 */
class VideoPlayerActivity : AppCompatActivity() {

    lateinit var binding: ActivityVideoPlayerBinding
    var player: ExoPlayer? = null
    var isLocked = false
    /** True while a long press plays at 2x. */
    var isLongPressSpeed = false
    /** Top inset (status bar / cutout) of the first layout, used to shift the speed popup. */
    var topInset = 0

    /** The speed chosen in the speed dialog. */
    val playbackSpeed = MutableLiveData(1.0f)
    /** The chosen speed as the speed dialog's rows read it (the same LiveData as [playbackSpeed]). */
    val selectedSpeed: MutableLiveData<Float> get() = playbackSpeed
    /**
     * Rows of the speed dialog. 1.0f must stay in the list because it is the starting value of
     * playbackSpeed.
     */
    val speedList = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

    lateinit var gestureDetector: GestureDetector
    /**
     * Kept as a single instance so onDestroy can take it off ivLock's queue by identity.
     */
    val hideLockRunnable = HideControlsRunnable(this, 0)

    /** Brightness and volume at the start of the current swipe; -1 when no swipe is in progress. */
    var brightness = -1f
    var volume = -1
    val audioManager: AudioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    val maxVolume: Int get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val screenWidth: Int get() = resources.displayMetrics.widthPixels
    val screenHeight: Int get() = resources.displayMetrics.heightPixels

    private val playerListener = object : Player.Listener {
        // A play/pause change and a speed change both rerun HideControlsRunnable kind 1 right
        // away.
        override fun onIsPlayingChanged(isPlaying: Boolean) = HideControlsRunnable(this@VideoPlayerActivity, 1).run()
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) =
            HideControlsRunnable(this@VideoPlayerActivity, 1).run()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val file = intent.getSerializableExtra("data") as RecorderFile?
        if (file == null) {
            finish()
            return
        }
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = file.name
        binding.ivBack.setOnClickListener(PlayerControlClickListener(this, 3))
        binding.ivLock.setOnClickListener(PlayerControlClickListener(this, 4))
        val insetsListener = PlayerInsetsListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutTop, insetsListener)
        binding.playerView.setControllerVisibilityListener(insetsListener)
        gestureDetector = GestureDetector(this, PlayerGestureListener(this, 0))
        binding.playerView.setOnTouchListener(PlayerTouchListener(this))

        // Built only after the views exist, because the player is attached to playerView.
        player = ExoPlayer.Builder(this).build().also {
            it.addListener(playerListener)
            binding.playerView.player = it
            it.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(file.path))))
            it.prepare()
            it.play()
        }
        // Posted so it runs after the first layout pass, when the views have sizes.
        binding.playerView.post(HideControlsRunnable(this, 1))
        // Sets the bars for the starting orientation; later changes go through
        // onConfigurationChanged.
        applyOrientation(resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig)
        // Posted again so it runs after the new layout.
        binding.playerView.post(HideControlsRunnable(this, 1))
    }

    /** Landscape plays full screen without system bars; portrait shows them. */
    private fun applyOrientation(config: Configuration) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    /** Shows the centre tip of a swipe, e.g. the volume icon and "60%". */
    fun showGestureTip(iconRes: Int, text: String) {
        binding.ivTipIcon.setImageResource(iconRes)
        binding.tvTip.text = text
        binding.layoutCenterTip.visibility = View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        // Playback is never resumed on return to the page; this class has no onStart.
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is unset when onCreate finished early because no file was given.
        if (::binding.isInitialized) binding.ivLock.removeCallbacks(hideLockRunnable)
        // The listener is removed before release so no callback reaches a finished page.
        player?.removeListener(playerListener)
        player?.release()
        player = null
    }
}
