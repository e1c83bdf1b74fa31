package click

import android.view.View
import com.lanterel.azlpds.databinding.ActionCallback

object ClickBindingAdapter {
    /** Runs [action] on a click of [view]; null removes the click. */
    @JvmStatic
    fun setOnClickAction(view: View, action: ActionCallback?) {
        // Passing null drops the listener, but Android still marks the view clickable.
        view.setOnClickListener(action)
    }
}
