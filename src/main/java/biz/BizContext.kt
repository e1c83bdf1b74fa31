package biz

import org.json.JSONObject
import java.util.UUID

/**
 * One pay request's context: its session, whether its activity came up, and whether a fallback
 * already answered it. [formatter] tags stored records with the session.
 */
class BizContext {
    @JvmField
    val session: String = UUID.randomUUID().toString()

    @JvmField
    var activityCreated = false

    @JvmField
    var handled = false

    @JvmField
    val formatter = Formatter()

    inner class Formatter {
        /** The JSON record with the session added; text that is not a JSON object is returned as is. */
        fun format(record: String): String = try {
            // An existing biz_session in the record is overwritten.
            JSONObject(record).put("biz_session", session).toString()
        } catch (e: Exception) {
            record
        }
    }
}
