package cache

import android.content.Context
import app.tasks.StatsUtils
import java.util.concurrent.Callable
import stats.StatsConfig

/** Reads the current statistics settings: package, version, app id and whether statistics are on. */
class ConfigValueSource(private val context: Context?, private val config: StatsConfig?) : Callable<Map<String, Any?>> {
    /**
     * With a null context both package and version are null; appId is null only when config is
     * null.
     */
    override fun call(): Map<String, Any?> {
        val version = context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
        return mapOf(
            "package" to context?.packageName,
            "version" to version,
            "appId" to config?.appId,
            "enabled" to StatsUtils.statisticsEnabled
        )
    }
}
