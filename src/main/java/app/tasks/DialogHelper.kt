package app.tasks

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Log
import executor.AsyncExecutor
import stats.StatsConfig

/**
 * The overlay-permission dialog, and the hand-over of statistics reports.
 */
object DialogHelper {
    /** Reports already handed over in this process; a second hand-over of one is refused. */
    private val delivered = HashSet<String>()

    /** Explains why the overlay permission is needed; [onConfirm] runs when the user goes on. */
    @JvmStatic
    fun showOverlayPermissionDialog(activity: Activity, onConfirm: () -> Unit) {
        // A finishing activity shows nothing, and onConfirm never runs.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle("需要悬浮窗权限")
            .setMessage("录屏时需要显示悬浮窗来控制录制，请在设置中允许显示在其他应用上层")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ -> onConfirm() }
            .show()
    }

    /**
     * Hands one statistics report over; false for an empty report or one already handed over, which
     * ends an upload run.
     */
    @JvmStatic
    @Synchronized
    fun upload(context: Context, report: String): Boolean {
        // add is false for a repeat, so each distinct report goes through once per process; the
        // lock guards the plain HashSet.
        if (report.isEmpty() || !delivered.add(report)) return false
        Log.i("mspl", "stat report of ${report.length} chars from ${context.packageName}")
        return true
    }

    /**
     * Builds the report of everything [reporter] collected for [appId] and hands it over in the
     * background, followed by reports stored earlier; [source] names who asked, for the log.
     */
    @JvmStatic
    fun submit(context: Context, reporter: StatsConfig.Reporter, appId: String?, source: String?) {
        val report = reporter.buildReport(appId)
        Log.d("mspl", "submit report of $appId for $source")
        // The report is built on the calling thread; only the hand-over runs in the background.
        AsyncExecutor.execute(DispatchTask(0, report, context))
    }
}
