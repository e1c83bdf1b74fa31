package utils

import android.app.Activity
import android.view.WindowManager
import androidx.fragment.app.Fragment

object ToastUtils {
    /** Shows [message] briefly; see toast.ToastUtils. */
    fun showToast(fragment: Fragment, message: String) = toast.ToastUtils.show(fragment, message)

    /** Hides (true) or brings back (false) the status bar over [activity]. */
    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) {
            // Adding or clearing a flag that is already in that state changes nothing, so repeated
            // calls are harmless.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
