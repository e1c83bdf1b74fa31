package util

import androidx.fragment.app.Fragment

/** Short toasts shown from a page. */
object ToastUtils {
    /**
     * Forwards to toast.ToastUtils, the same call utils.ToastUtils.showToast makes.
     */
    fun show(fragment: Fragment, message: String) = toast.ToastUtils.show(fragment, message)
}
