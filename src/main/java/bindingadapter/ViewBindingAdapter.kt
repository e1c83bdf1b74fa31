package bindingadapter

import android.view.View

/** View binding adapters. */
object ViewBindingAdapter {
    /** Shows the view, or removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden view takes no space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
