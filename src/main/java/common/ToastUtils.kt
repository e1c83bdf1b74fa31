package common

import androidx.fragment.app.Fragment

object ToastUtils {
    /** Shows [message] briefly for [fragment]; see toast.ToastUtils. */
    @JvmStatic
    fun show(fragment: Fragment, message: String) = toast.ToastUtils.show(fragment, message)
}
