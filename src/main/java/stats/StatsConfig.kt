package stats

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * Statistics settings of one app id, with the [reporter] that collects its events and errors until
 * they are built into a report.
 */
class StatsConfig(val appId: String) {
    @JvmField
    val reporter = Reporter()

    /** Collects events and errors in order; [buildReport] hands them out once and starts afresh. */
    class Reporter {
        // Replaced rather than cleared in buildReport, so a built report never shares the array.
        private var entries = JSONArray()

        @Synchronized
        fun putEvent(key: String?, value: String?) {
            // JSONObject.put with a null value removes the key, so a null key or value leaves that
            // field out.
            entries.put(JSONObject().put("kind", "event").put("key", key).put("value", value).put("time", System.currentTimeMillis()))
        }

        @Synchronized
        fun putError(scene: String?, key: String?, detail: String?) {
            entries.put(JSONObject().put("kind", "error").put("scene", scene).put("key", key).put("detail", detail).put("time", System.currentTimeMillis()))
        }

        /** The report text for [appId] with everything collected so far; the collected entries are then cleared. */
        @Synchronized
        fun buildReport(appId: String?): String {
            // Serialized before the replacement; entries put afterwards go into the fresh array.
            val report = JSONObject().put("appId", appId).put("entries", entries).toString()
            entries = JSONArray()
            return report
        }
    }

    companion object {
        /**
         * Volatile plus the locked second check, so only one config is ever created per process.
         */
        @Volatile
        private var default: StatsConfig? = null

        /** The process-wide config, keyed by the app's package name. */
        @JvmStatic
        fun of(context: Context): StatsConfig =
            default ?: synchronized(this) { default ?: StatsConfig(context.packageName).also { default = it } }
    }
}
