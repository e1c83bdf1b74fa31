package click

import android.view.View
import callback.OnClickCallback

/**
 * A binding's click listener: forwards every click with its fixed [sourceId] to [callback].
 */
class ClickCallbackListener(private val sourceId: Int, private val callback: OnClickCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every click through this listener reports the same sourceId, whichever view it is on.
        callback._internalCallbackOnClick(sourceId, v)
    }
}
