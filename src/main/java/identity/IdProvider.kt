package identity

import android.content.Context

/** A source of the device's OAID; null when it has none. */
interface IdProvider {
    /**
     * ctx may be null, so implementations must cope with it.
     */
    fun getOAID(ctx: Context?): String?
}
