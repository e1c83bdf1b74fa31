/*
 * Shows the stop button and timer while recording and the setting and close buttons otherwise, and
 * clears the timer text to 00:00 when recording ends.
 */
package com.lanterel.azlpds.module.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer

class RecordStateObserver(
    private val stopView: ImageView,
    private val settingView: ImageView,
    private val closeView: ImageView,
    private val timerView: TextView
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        stopView.visibility = if (value) View.VISIBLE else View.GONE
        settingView.visibility = if (!value) View.VISIBLE else View.GONE
        closeView.visibility = if (!value) View.VISIBLE else View.GONE
        timerView.visibility = if (value) View.VISIBLE else View.GONE
        // The timer loop writes only while recording, so without this reset the previous elapsed
        // time would still show when the timer reappears.
        if (!value) {
            timerView.text = "00:00"
        }
    }
}
