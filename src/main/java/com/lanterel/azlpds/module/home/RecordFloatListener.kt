/*
 * Lifecycle listener for the recording float. When the float's view is built, it wires the close,
 * setting and stop buttons to FloatingClickListener cases 0, 1 and 2, registers a
 * RecordStateObserver on the fragment's isRecording, and starts a timer that updates once a
 * second. On detach it cancels that timer and removes the observer through the shared ref created
 * by HomeDialogCallback, so the instance removed is the one that was added.
 */
package com.lanterel.azlpds.module.home

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanterel.azlpds.R
import com.petterp.floatingx.view.FxBasicContainerView
import com.petterp.floatingx.view.FxViewHolder
import floatlistener.FloatViewLifecycle
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.tasks.ViewClickUtils

class RecordFloatListener(
    private val observerRef: Ref.ObjectRef<Observer<Boolean>?>,
    private val fragment: HomeFragment
) : FloatViewLifecycle {
    /** The timer of the float shown now; cancelled when the float is detached. */
    private var timerJob: Job? = null

    override fun initView(holder: FxViewHolder) {
        val view = holder.view
        val closeView = view.findViewById<ImageView>(R.id.iv_close_record)
        val settingView = view.findViewById<ImageView>(R.id.iv_setting)
        val stopView = view.findViewById<ImageView>(R.id.iv_stop)
        val timerView = view.findViewById<TextView>(R.id.tv_timer)
        ViewClickUtils.onClick(closeView, FloatingClickListener(fragment, 0))
        ViewClickUtils.onClick(settingView, FloatingClickListener(fragment, 1))
        ViewClickUtils.onClick(stopView, FloatingClickListener(fragment, 2))
        val observer = RecordStateObserver(stopView, settingView, closeView, timerView)
        observerRef.element = observer
        // observeForever is not tied to any lifecycle, so updates stop only when detached removes
        // this observer.
        fragment.isRecording.observeForever(observer)
        // Refresh the timer text every second while recording
        timerJob = fragment.lifecycleScope.launch {
            while (isActive) {
                if (fragment.isRecording.value == true) {
                    // A recordSeconds value of 125 shows as 02:05; past 99 minutes the minutes
                    // field widens, so 6000 seconds shows as 100:00.
                    timerView.text = String.format(
                        Locale.getDefault(),
                        "%02d:%02d",
                        fragment.recordSeconds / 60,
                        fragment.recordSeconds % 60
                    )
                }
                // The loop ends when the job is cancelled or when the fragment's lifecycle scope
                // is cancelled.
                delay(1000L)
            }
        }
    }

    override fun detached(view: FxBasicContainerView) {
        // The timer is cancelled before the observer is removed, which stops further text writes
        // first.
        timerJob?.cancel()
        val observer = observerRef.element
        if (observer != null) {
            fragment.isRecording.removeObserver(observer)
        }
    }

    override fun attach(view: FxBasicContainerView) {
        // Nothing to do on attach
    }
}
