package app.logs

/** Uploads log files through the bug-track service, once one is connected to [rpcHolder]. */
object RpcLogUploader {
    @JvmField
    val rpcHolder = RpcHolder()

    class RpcHolder {
        // Volatile, so a service set on one thread is seen by uploading threads.
        @Volatile
        var bugTrackService: BugTrackService? = null
    }

    /** Sends a log payload; answers the server's JSON reply, with a boolean "success". */
    fun interface BugTrackService {
        fun logCollect(payload: String): String?
    }
}
