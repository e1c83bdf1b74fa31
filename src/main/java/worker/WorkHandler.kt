package worker

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import identifier.IdentifierProvider

/**
 * The id work thread's handler: a message 11 queries the vivo id provider for one id type
 * (0 OAID, 1 VAID, 2 AAID, 4 OAID status; 1 and 2 per "appid"), puts the answer in
 * [IdentifierProvider.pendingId] and wakes the waiting caller. A device without the provider
 * answers null.
 */
class WorkHandler(looper: Looper, val kind: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what != 11) return
        val type = msg.data.getInt("type")
        val appId = msg.data.getString("appid")
        val id = query(type, appId)
        // The answer is set and the waiter notified under one lock, so a caller woken on it always
        // sees this pendingId.
        synchronized(IdentifierProvider.lock) {
            IdentifierProvider.pendingId = id
            // Types without a name (3, or any unknown) are not cached; query already gave null for
            // them.
            NAMES[type]?.let { IdentifierProvider.cacheHolder?.set(it, id) }
            IdentifierProvider.lock.notifyAll()
        }
    }

    private fun query(type: Int, appId: String?): String? {
        val name = NAMES[type] ?: return null
        val context = IdentifierProvider.appContext ?: return null
        // Per-app ids add the app id to the path: type 1 with appid "x" reads VAID_x.
        val path = if (appId != null) "${name}_$appId" else name
        return try {
            context.contentResolver.query(Uri.parse("$BASE/$path"), null, null, null, null)?.use { cursor ->
                if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow("value")) else null
            }
        } catch (e: Exception) {
            // Any failure, including a missing "value" column, reads as no id instead of ending
            // the work thread.
            null
        }
    }

    private companion object {
        const val BASE = "content://com.vivo.vms.IdProvider/IdentifierId"
        val NAMES = mapOf(0 to "OAID", 1 to "VAID", 2 to "AAID", 4 to "OAIDSTATUS")
    }
}
