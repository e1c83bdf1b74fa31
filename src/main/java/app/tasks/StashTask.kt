package app.tasks

import android.content.Context
import stats.StatsConfig

/** Builds the report of [config] for [appId] and stashes it on the executor's thread. */
class StashTask(
    private val context: Context,
    private val appId: String?,
    private val source: String?,
    private val config: StatsConfig
) : Runnable {
    override fun run() {
        // Everything is caught, so a failed build or write never ends the executor's thread.
        try {
            FileStore.stash(context, config.reporter.buildReport(appId), source)
        } catch (e: Throwable) {
            com.bumptech.glide.f_2.e(e)
        }
    }
}
