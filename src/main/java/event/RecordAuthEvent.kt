package event

import android.content.Intent

/** The answer to the screen-capture request: the result code and the grant to record with. */
class RecordAuthEvent(val resultCode: Int, val data: Intent?)
