package app.image.resource

import android.graphics.Bitmap
import app.image.pool.BitmapRecycler
import java.io.IOException

/** Hooks of a bitmap decode. */
interface DecodeCallbacks {
    /** After decoding; may fail the decode, handing [resource] back to [callback] first. */
    @Throws(IOException::class)
    fun onBitmapLoaded(resource: Bitmap?, callback: BitmapRecycler)

    /** Before decoding; lets the buffered source mark its whole buffer. */
    fun resetSize()
}
