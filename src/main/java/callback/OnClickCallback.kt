package callback

import android.view.View

/**
 * Receiver of a layout's click listeners: each [click.ClickCallbackListener] hands its source id and
 * the clicked view back to the binding that created it.
 */
interface OnClickCallback {
    /**
     * sourceId tells which listener fired, since one receiver serves many views.
     */
    fun _internalCallbackOnClick(sourceId: Int, view: View)
}
