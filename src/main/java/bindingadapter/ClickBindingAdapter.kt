package bindingadapter

import android.view.View
import com.garvevia.base.util.DeviceUtils

/** Click binding adapters. */
object ClickBindingAdapter {
    /** Runs [action] on click, ignoring a click that follows another too fast. */
    @JvmStatic
    fun setOnClickAction(view: View, action: View.OnClickListener?) {
        // A null action clears the listener instead of setting a guarded empty one.
        view.setOnClickListener(action?.let { View.OnClickListener { v -> if (!DeviceUtils.isFastClick()) it.onClick(v) } })
    }
}
