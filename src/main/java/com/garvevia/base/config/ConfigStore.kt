package com.garvevia.base.config

import android.content.Context
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.garvevia.base.data.net.BaseApiService

/**
 * The app's config as the ads see it: the service switches of [AppConfig] plus the bookkeeping of the shown
 * ads (the splash-ad listener reports each show here): shows counted per ad key, the time of the last show
 * kept across starts.
 */
class ConfigStore(api: BaseApiService, context: Context) : AppConfig(api, context) {

    /** The service key of the ad being shown. */
    var adKey: String = "splash_ad"

    /**
     * Held in memory only, so counts restart at zero in each process. Guarded by the map's own
     * lock.
     */
    private val showCounts = HashMap<String, Int>()

    /** How many ads of [key] were shown since start. */
    fun showCount(key: String): Int = synchronized(showCounts) { showCounts[key] ?: 0 }

    /** When an ad was last shown (ms since the epoch, 0 if never). */
    val lastShowTime: Long
        get() = prefs.getLong(KEY_LAST_SHOW, 0L)

    companion object {
        private const val KEY_LAST_SHOW = "last_ad_show_time"

        @JvmStatic
        fun trackShow(store: ConfigStore, adKey: String, info: ATAdInfo) {
            // Read-modify-write under the lock, so concurrent shows are not lost.
            synchronized(store.showCounts) { store.showCounts[adKey] = (store.showCounts[adKey] ?: 0) + 1 }
            Log.d("ConfigStore", "ad shown: $adKey $info")
        }

        @JvmStatic
        fun handleShow(store: ConfigStore, info: ATAdInfo) {
            // Records only the time, which survives restarts; counting is trackShow's.
            store.prefs.edit().putLong(KEY_LAST_SHOW, System.currentTimeMillis()).apply()
        }
    }
}
