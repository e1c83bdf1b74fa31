package app.tasks

import android.util.Log
import biz.BizContext

/** Logs statistic events of a pay request: type, name and detail, with the request's session. */
object StatLogger {
    private const val TAG = "StatLogger"

    @JvmStatic
    fun log(context: BizContext?, type: String, name: String, detail: String) {
        // A null context logs "null" in place of the session.
        Log.i(TAG, "${context?.session} $type $name $detail")
    }
}
