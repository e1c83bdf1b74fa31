package meizu

import android.content.Context
import android.database.Cursor

/**
 * Access to the Meizu (Flyme) open-id content provider: whether the device has it, and the cached
 * OAID. A device without the provider is not supported and gives no id.
 */
class OpenIdHelper private constructor() {
    val cache = IdCache("oaid")

    /**
     * Null means not yet checked; after updateSupport it holds true or false.
     */
    @Volatile
    private var supported: Boolean? = null

    /** Whether the provider exists; checked again when [force] is set or never checked. */
    fun isSupported(context: Context, force: Boolean): Boolean {
        if (force || supported == null) updateSupport(context)
        return supported == true
    }

    fun updateSupport(context: Context) {
        // Any lookup failure counts as unsupported instead of reaching the caller.
        supported = try {
            context.packageManager.resolveContentProvider(AUTHORITY, 0) != null
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        const val AUTHORITY = "com.meizu.flyme.openidsdk"
        /**
         * One eager instance is shared by the whole process.
         */
        private val instance = OpenIdHelper()

        fun getInstance(): OpenIdHelper = instance

        /** Reads the first row's "value", "code" and "expired" columns; code 0 when there is no row. */
        fun parseCursor(cursor: Cursor): QueryResult {
            // With no row the result is a null id, expiry 0 and code 0, which is not the ok code
            // 1000.
            if (!cursor.moveToFirst()) return QueryResult(null, 0L, 0)
            fun column(name: String) = cursor.getColumnIndex(name)
            // A missing column gives a null value, code 0 or expiry 0 instead of throwing.
            val value = column("value").takeIf { it >= 0 }?.let { cursor.getString(it) }
            val code = column("code").takeIf { it >= 0 }?.let { cursor.getInt(it) } ?: 0
            val expired = column("expired").takeIf { it >= 0 }?.let { cursor.getLong(it) } ?: 0L
            return QueryResult(value, expired, code)
        }
    }
}
