/*
 * Bundles many unrelated deferred actions into one Runnable: taskType picks a branch in run, and
 * payload is cast to the object that branch works on. The branches stop a screen recording, upload
 * crash JSON, check connectivity, adjust sheets, web pages, scroll containers and views, clean up
 * queued references, flush identifier counters, apply media-button commands and drive a job-runner
 * worker loop. A payload of the wrong type makes the cast in its branch throw. Branch 14 never
 * returns normally, and branch 22 keeps running tasks until the runner has none left.
 */
package tasks

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Process
import android.view.View
import app.AppContext
import bus.EventHub
import app.multitype.MultiTypeCallback
import com.alipay.sdk.app.H5PayActivity
import com.alipay.sdk.app.PayResultActivity
import com.bumptech.glide.n
import com.bytedance.sdk.component.utils.tu
import com.garvevia.base.util.DeviceUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hbisoft.hbrecorder.HBRecorder
import com.lanterel.azlpds.module.home.HomeFragment
import com.lanterel.azlpds.utils.WatermarkService
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomDelegateLayout
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopDelegateLayout
import com.qmuiteam.qmui.widget.QMUIProgressBar
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout
import concurrent.ThrottledAction
import core.ResourceTracker
import core.WebErrorHandler
import crash.CrashEnvironment
import crash.CrashUploader
import events.RecordingStoppedEvent
import identifier.IdStatistics
import java.util.logging.Level
import logging.ErrorLog
import nestedscroll.AnimatedView
import nestedscroll.NestedScrollTarget
import network.ConnectivityTask
import org.json.JSONException
import org.json.JSONObject
import player.MediaButtonHandler
import refs.ResourceReference
import scheduling.JobRunner
import scheduling.ScheduledTask
import snow.player.PlayerService
import support.TaskLogs
import sync.TaskTracker
import ui.ActivityHolder
import widget.LongPressHelper

/**
 * taskType is fixed at construction, while payload is a var and can be set afterwards. The
 * no-argument constructor selects branch 3 and leaves payload null.
 */
class RunnableTask : Runnable {
    /**
     * Values 0 to 22 have their own branches, and any other value, for example 23, finishes the
     * payload as an H5PayActivity.
     */
    @JvmField
    val taskType: Int

    /**
     * run casts this to the type of the chosen branch, so a null or differently typed payload
     * makes that cast throw.
     */
    @JvmField
    var payload: Any? = null

    constructor() {
        taskType = 3
    }

    constructor(taskType: Int, payload: Any?) {
        this.taskType = taskType
        this.payload = payload
    }

    override fun run() {
        when (taskType) {
            // Calls stopWatching on recorder.i, clears the fragment's recording flag and cancels
            // its job. It then stops WatermarkService only when neither DeviceUtils flag is set,
            // and finally posts RecordingStoppedEvent. requireActivity throws
            // IllegalStateException if the fragment is no longer attached.
            0 -> {
                val recorder: HBRecorder = (payload as RecordingSession).recorder
                recorder.i.stopWatching()
                val fragment: HomeFragment = recorder.j
                fragment.isRecording.value = false
                fragment.recordingJob?.cancel()
                if (!DeviceUtils.isPrimaryFlagSet() && !DeviceUtils.isSecondaryFlagSet()) {
                    val serviceIntent =
                        Intent(fragment.requireActivity(), WatermarkService::class.java)
                    fragment.requireActivity().stopService(serviceIntent)
                }
                EventHub.getInstance().post(RecordingStoppedEvent())
            }

            1 -> {
                val request = payload as n
                request.s.k(request)
            }

            // Marks the crash JSON with upload_scene direct, which changes the caller's object,
            // and uploads it at once to the same collector URL that StatsUtils.writeCrashReport
            // stores for later. A failed put goes to tu.e, and the upload still happens without
            // the scene key.
            2 -> {
                (payload as JSONObject).run {
                    CrashEnvironment.settings.ensureLoaded()
                    try {
                        put("upload_scene", "direct")
                    } catch (e: JSONException) {
                        tu.e(e)
                    }
                    CrashUploader.upload(
                        "https://apmplus.volces.com/apm/collect/crash",
                        this.toString(),
                        true
                    )
                }
            }

            // Reports network availability to a ConnectivityTask(2). available is true only when a
            // ConnectivityManager exists and its active network is present and available, and any
            // exception during the lookup leaves it false. Throwables from the task are swallowed,
            // and TaskTracker's finish runs in every case because it sits in finally.
            3 -> {
                val context = payload as Context
                try {
                    try {
                        val task = ConnectivityTask(2)
                        task.context = context
                        var available = false
                        try {
                            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                                    as ConnectivityManager?
                            if (cm != null) {
                                val info = cm.activeNetworkInfo
                                if (info != null && info.isAvailable) {
                                    available = true
                                }
                            }
                        } catch (e: Exception) {
                        }
                        task.onConnectivityResult(available)
                    } catch (e: Throwable) {
                        val appContext = CrashEnvironment.appContext
                    }
                } finally {
                    TaskTracker.of(AppContext.get()).finish()
                }
            }

            4 -> {
                (payload as QMUIBottomSheet).behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }

            // INVISIBLE hides the error view but keeps its layout space while the page reloads.
            5 -> {
                (payload as WebErrorHandler).run {
                    errorView.visibility = View.INVISIBLE
                    page.webView.reload()
                }
            }

            6 -> {
                (payload as PayResultActivity).finish()
            }

            7 -> {
                (payload as ActivityHolder).activity.finish()
            }

            8 -> {
                (payload as View).isEnabled = true
            }

            // Scrolls the content back to its start only while the container has not used its
            // whole offset range and the content is scrolled down; this matches what branch 11's
            // first block does.
            9 -> {
                (payload as QMUIContinuousNestedBottomDelegateLayout).run {
                    val target = contentView as NestedScrollTarget

                    if (offsetCurrent < offsetRange && target.currentScroll > 0) {
                        //说明此时容器顶部可以向上滑动
                        target.consumeScroll(Int.MIN_VALUE)
                    }
                }
            }

            10 -> {
                payload as QMUIContinuousNestedScrollLayout
            }

            // Shifts scroll between the container offset and the delegate's inner scroll so that
            // their total stays the same. In the first block the offset grows by what the inner
            // view gives up, and in the second it shrinks by what the inner view takes. offset is
            // read once before either move, and offset < headerRange excludes offset >
            // headerRange, so at most one block changes anything.
            11 -> {
                (payload as QMUIContinuousNestedTopDelegateLayout).run {
                    val header = headerView; val footer = footerView; val delegate = delegateView; val offset = containerOffsetCurrent
                    // offsetTo is private in qmui 2.0.1; it is reached by reflection.
                    val offsetTo = { o: Int -> QMUIContinuousNestedTopDelegateLayout::class.java.getDeclaredMethod("offsetTo", Int::class.java).also { it.isAccessible = true }.invoke(this, o) }
                    if ((header != null || footer != null) && delegate != null) {
                        // Worked example: headerRange = 100, offset = 40, scroll = 30. Since
                        // headerRange - offset = 60 >= 30, the inner view scrolls fully back and the
                        // offset becomes 70.
                        val headerRange = containerHeaderOffsetRange//container顶部的悬停区域
                        val scroll = delegate.currentScroll
                        val scrollRange = delegate.scrollOffsetRange

                        if (scroll > 0 && header != null && offset < headerRange) {
                            if (headerRange - offset >= scroll) {
                                delegate.consumeScroll(Int.MIN_VALUE)
                                offsetTo(offset + scroll)
                            } else {
                                // When scroll is larger, e.g. 80, only 60 is taken from the inner
                                // view and the offset stops at headerRange.
                                delegate.consumeScroll(-(headerRange - offset))
                                offsetTo(headerRange)
                            }
                        }

                        if (offset > headerRange && scroll < scrollRange && footer != null) {
                            // Example: offset = 150, headerRange = 100, scrollRange = 200, scroll =
                            // 180. Since 50 >= 20, the inner view goes to its end and the offset
                            // becomes 130.
                            if (offset - headerRange >= scrollRange - scroll) {
                                delegate.consumeScroll(Int.MAX_VALUE)
                                offsetTo(headerRange + (offset - headerRange - (scrollRange - scroll)))
                            } else {
                                // Example: offset = 150, headerRange = 100, scrollRange = 200,
                                // scroll = 100. Since 50 < 100, the inner view takes 50 and the
                                // offset stops at headerRange.
                                delegate.consumeScroll(offset - headerRange)
                                offsetTo(headerRange)
                            }
                        }
                    }
                }
            }

            12 -> {
                (payload as AnimatedView).invalidate()
            }

            // The priority is lowered on the calling thread and stays lowered after the wrapped
            // runnable returns.
            13 -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                (payload as Runnable).run()
            }

            // Waits on the reference queue forever and passes each dequeued ResourceReference to
            // cleanupReference; remove() blocks until a reference arrives. The loop has no exit,
            // so only an exception other than InterruptedException, such as a failed cast or one
            // thrown by cleanupReference, ends this branch.
            14 -> {
                val tracker = payload as ResourceTracker
                while (true) {
                    try {
                        while (true) {
                            tracker.cleanupReference(
                                tracker.referenceQueue.remove() as ResourceReference
                            )
                        }
                    } catch (e: InterruptedException) {
                        // The interrupt is not restored, so the next remove() blocks again.
                    }
                }
            }

            // Flushes identifier statistics only when at least one of the twelve oaid, vaid and
            // aaid counters is non-zero. A single ContentValues row gets one formatCounts string
            // per identifier and is bulk-inserted through the content resolver of
            // IdStatistics.contentHost into a fixed content URI.
            15 -> {
                val oaidTotal = IdStatistics.oaidQueryCount + IdStatistics.oaidSuccessCount +
                        IdStatistics.oaidEmptyCount
                val vaidErrors = IdStatistics.vaidErrorCount
                if (oaidTotal + IdStatistics.oaidErrorCount +
                    (IdStatistics.vaidQueryCount + IdStatistics.vaidSuccessCount +
                            IdStatistics.vaidEmptyCount + vaidErrors) +
                    (IdStatistics.aaidQueryCount + IdStatistics.aaidSuccessCount +
                            IdStatistics.aaidEmptyCount + IdStatistics.aaidErrorCount) > 0
                ) {
                    val values = ContentValues()
                    val contentValues = arrayOf(values)
                    values.put(
                        "oaid", IdStatistics.formatCounts(
                            payload as IdStatistics,
                            IdStatistics.oaidQueryCount, IdStatistics.oaidSuccessCount,
                            IdStatistics.oaidEmptyCount, IdStatistics.oaidErrorCount
                        )
                    )
                    values.put(
                        "vaid", IdStatistics.formatCounts(
                            payload as IdStatistics,
                            IdStatistics.vaidQueryCount, IdStatistics.vaidSuccessCount,
                            IdStatistics.vaidEmptyCount, IdStatistics.vaidErrorCount
                        )
                    )
                    values.put(
                        "aaid", IdStatistics.formatCounts(
                            payload as IdStatistics,
                            IdStatistics.aaidQueryCount, IdStatistics.aaidSuccessCount,
                            IdStatistics.aaidEmptyCount, IdStatistics.aaidErrorCount
                        )
                    )

                    val host = IdStatistics.contentHost
                    val uri =
                        Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo")

                    if (uri != null) {
                        try {
                            host.context.contentResolver.bulkInsert(uri, contentValues)
                        } catch (e: Exception) {
                        }
                    }

                    // All twelve counters are reset after the insert attempt, even when bulkInsert
                    // threw and its exception was ignored above.
                    IdStatistics.aaidSuccessCount = 0
                    IdStatistics.aaidQueryCount = 0
                    IdStatistics.vaidSuccessCount = 0
                    IdStatistics.vaidQueryCount = 0
                    IdStatistics.oaidSuccessCount = 0
                    IdStatistics.oaidQueryCount = 0
                    IdStatistics.aaidErrorCount = 0
                    IdStatistics.aaidEmptyCount = 0
                    IdStatistics.vaidErrorCount = 0
                    IdStatistics.vaidEmptyCount = 0
                    IdStatistics.oaidErrorCount = 0
                    IdStatistics.oaidEmptyCount = 0
                }
            }

            16 -> {
                (payload as ThrottledAction).pending = false
            }

            17 -> {
                payload as QMUIProgressBar
            }

            18 -> {
                val helper = payload as LongPressHelper
                helper.longPressTriggered = true
                helper.dispatchPress(helper.pressX, LongPressHelper.getPressY(helper))
                helper.pressed = true
                helper.targetView.setPress(true)
            }

            // Operations 1, 2 and 3 call playPause, skipToNext and skipToPrevious on service.v,
            // and any other value does nothing. operation is reset to 0 afterwards, so running the
            // task again without a new operation issues no command.
            19 -> {
                val handler = payload as MediaButtonHandler
                val operation = handler.operation
                val service: PlayerService = handler.serviceHolder.service
                when (operation) {
                    1 -> service.v.playPause()
                    2 -> service.v.skipToNext()
                    3 -> service.v.skipToPrevious()
                }
                handler.operation = 0
            }

            // Only Exception is caught and passed to ErrorLog.log; an Error still propagates out
            // of run.
            20 -> {
                try {
                    MultiTypeCallback.dispatch(payload as MultiTypeCallback)
                } catch (e: Exception) {
                    ErrorLog.log(e)
                }
            }

            21 -> {
                (payload as QMUIPullRefreshLayout).run {
                    setToRefreshDirectly(0L, true)
                }
            }

            // Worker loop: takes tasks from the runner until awaitNextTask returns null, which
            // ends run. The wait happens while holding the runner's monitor, but each task runs
            // after that lock is released.
            22 -> {
                while (true) {
                    val runner = payload as JobRunner
                    var next: ScheduledTask? = null
                    synchronized(runner) {
                        next = runner.awaitNextTask()
                    }
                    val task = next ?: return
                    val group = task.group!!
                    val currentRunner = payload as JobRunner
                    // Fine-level logging is checked once per task. When it is off, startNanos
                    // stays -1 and no timing or log call is made.
                    val loggable = JobRunner.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        val backend = group.runner.backend
                        startNanos = System.nanoTime()
                        TaskLogs.log(task, group, "starting")
                    } else {
                        startNanos = -1L
                    }
                    // When a task fails, this Runnable is first handed to the backend's executor
                    // so another thread keeps draining the runner. The failure is then logged with
                    // its elapsed time when FINE is enabled and rethrown, which ends this thread's
                    // run.
                    try {
                        try {
                            JobRunner.runTask(currentRunner, task)
                        } catch (e: Throwable) {
                            val backend = currentRunner.backend
                            // keep the worker alive on another thread before propagating
                            backend.executor.execute(this)
                            throw e
                        }
                    } catch (e: Throwable) {
                        if (loggable) {
                            val backend = group.runner.backend
                            TaskLogs.log(
                                task, group, "failed a run in " +
                                        TaskLogs.formatDuration(System.nanoTime() - startNanos)
                            )
                        }
                        throw e
                    }
                    if (loggable) {
                        val backend = group.runner.backend
                        TaskLogs.log(
                            task, group, "finished run in " +
                                    TaskLogs.formatDuration(System.nanoTime() - startNanos)
                        )
                    }
                }
            }

            else -> {
                (payload as H5PayActivity).finish()
            }
        }
    }
}
