package app.tasks

import android.content.Context
import eventbus.Holder
import logging.ErrorLog
import org.json.JSONObject

/**
 * Statistic records kept for a later upload, oldest first, in the "RecordPref" preferences. At most
 * [MAX_RECORDS] are kept; the oldest go first. Callers that peek lock on this class too.
 */
object RecordStore {
    private const val PREFS = "RecordPref"
    private const val KEY = "records"
    private const val MAX_RECORDS = 20

    /** Stores [record] under [id] (a new id when null or empty). */
    @JvmStatic
    fun save(context: Context, record: String, id: String?) {
        synchronized(RecordStore::class.java) {
            val records = read(context)
            // Removed first, so a re-saved id moves to the newest place in insertion order.
            records.remove(id)
            records[if (id.isNullOrEmpty()) System.currentTimeMillis().toString() else id] = record
            // Example: saving a 21st record drops the first key, the oldest one.
            while (records.size > MAX_RECORDS) records.remove(records.keys.first())
            val json = JSONObject()
            records.forEach { (k, v) -> json.put(k, v) }
            // apply updates memory at once, so the next read under the lock sees this save.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, json.toString()).apply()
        }
    }

    /** All stored records by id, oldest first, in a holder whose value is a LinkedHashMap. */
    @JvmStatic
    fun load(context: Context): Holder = Holder(read(context))

    private fun read(context: Context): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        val text = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: return map
        try {
            val json = JSONObject(text)
            json.keys().forEach { map[it] = json.optString(it) }
        } catch (e: Exception) {
            // Unreadable text is logged and gives only the records read so far, which the next
            // save writes back.
            ErrorLog.log(e)
        }
        return map
    }
}
