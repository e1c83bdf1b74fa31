/*
 * Sets up the settings floating window when its view is created. The two checked toggles are first
 * seeded from the fragment's stored sound and microphone flags, and then every control gets its
 * listener through ViewClickUtils.
 */
package com.lanterel.azlpds.module.home

import android.view.View
import android.widget.RadioButton
import com.lanterel.azlpds.R
import com.lanterel.azlpds.view.CenterDrawableCheckedTv
import com.petterp.floatingx.view.FxViewHolder
import floatlistener.FloatViewLifecycle
import app.tasks.ViewClickUtils

/**
 * Wires the settings float (dialog_setting): the sound and microphone toggles start from the last
 * choice, the start button reads them with the resolution, and close dismisses the float.
 */
class SettingFloatListener(private val fragment: HomeFragment) : FloatViewLifecycle {
    override fun initView(holder: FxViewHolder) {
        val view = holder.view
        val audioToggle = view.findViewById<CenterDrawableCheckedTv>(R.id.tv_audio)
        val microphoneToggle = view.findViewById<CenterDrawableCheckedTv>(R.id.tv_microphone)
        audioToggle.isChecked = fragment.soundEnabled
        microphoneToggle.isChecked = fragment.microphoneEnabled
        ViewClickUtils.onClick(audioToggle, CheckToggleClickListener(audioToggle, 0))
        ViewClickUtils.onClick(microphoneToggle, CheckToggleClickListener(microphoneToggle, 1))
        // The start listener is given the toggle and radio-button views themselves, not their
        // current states. It can therefore read whatever the user has chosen at the moment of the
        // tap.
        ViewClickUtils.onClick(
            view.findViewById<View>(R.id.tv_start_record),
            StartRecordingClickListener(
                fragment,
                audioToggle,
                microphoneToggle,
                view.findViewById<RadioButton>(R.id.rb_1080),
                view.findViewById<RadioButton>(R.id.rb_720)
            )
        )
        ViewClickUtils.onClick(view.findViewById<View>(R.id.iv_close_setting), FloatingClickListener(fragment, 3))
    }
}
