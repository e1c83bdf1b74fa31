/*
 * Holds direct references to the video player screen's views, so callers reach them without their
 * own lookups. inflate builds the layout and hands its root to bind. bind looks up each view by id
 * once and passes them all to the private constructor. getRoot returns that root, for
 * setContentView or a parent.
 */
package com.lanterel.azlpds.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.lanterel.azlpds.R

/**
 * View binding for R.layout.activity_video_player: the player, its top bar (back, title), the lock
 * button, the long-press speed tip and the centre tip of brightness/volume swipes.
 */
class ActivityVideoPlayerBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val playerView: PlayerView,
    @JvmField val layoutTop: LinearLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val ivLock: ImageView,
    @JvmField val tvSpeedTip: TextView,
    @JvmField val layoutCenterTip: LinearLayout,
    @JvmField val ivTipIcon: ImageView,
    @JvmField val tvTip: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with no parent and attachToRoot false, so the root's layout_* attributes are
         * not applied until a parent adds it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideoPlayerBinding =
            bind(inflater.inflate(R.layout.activity_video_player, null, false))

        /**
         * The root must be the layout's FrameLayout, or the cast fails.
         */
        @JvmStatic
        fun bind(root: View) = ActivityVideoPlayerBinding(
            root as FrameLayout,
            root.findViewById(R.id.player_view),
            root.findViewById(R.id.layout_top),
            root.findViewById(R.id.iv_back),
            root.findViewById(R.id.tv_title),
            root.findViewById(R.id.iv_lock),
            root.findViewById(R.id.tv_speed_tip),
            root.findViewById(R.id.layout_center_tip),
            root.findViewById(R.id.iv_tip_icon),
            root.findViewById(R.id.tv_tip),
        )
    }
}
