package app.image.pool

import android.graphics.Bitmap

/** Takes back a bitmap that is no longer needed so its memory can be reused. */
fun interface BitmapRecycler {
    /**
     * The caller must not use the bitmap after handing it here.
     */
    fun recycle(bitmap: Bitmap)
}
