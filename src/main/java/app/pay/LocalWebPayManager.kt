package app.pay

import android.content.Context
import java.io.File

/**
 * The local copy of the web pay pages: a new package is downloaded and unpacked in [loadingPath],
 * then moved to [localPath]; [updating] is true while that runs.
 */
class LocalWebPayManager(val context: Context) {
    val loadingPath: String = File(context.filesDir, "web_pay_loading").path
    val localPath: String = File(context.filesDir, "web_pay").path

    /**
     * Volatile, so another thread sees an update that is under way.
     */
    @Volatile
    var updating = false
}
