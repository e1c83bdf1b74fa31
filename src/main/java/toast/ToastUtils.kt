package toast

import android.widget.Toast
import androidx.fragment.app.Fragment

object ToastUtils {
    /** Shows [message] briefly for [fragment]; kept past the page's closing (application context). */
    @JvmStatic
    fun show(fragment: Fragment, message: String) {
        // A fragment that is not attached has no context, so the toast is skipped.
        val context = fragment.context?.applicationContext ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Same as [show]. */
    @JvmStatic
    fun showToast(fragment: Fragment, message: String) = show(fragment, message)
}
