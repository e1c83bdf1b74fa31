package utils

import android.app.Activity
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment

object ToastUtils {
    /** Shows [message] briefly; a fragment no longer attached shows nothing. */
    fun showToast(fragment: Fragment, message: String) {
        val context = fragment.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Hides (true) or brings back (false) the status bar over [activity]. */
    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
