package util

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short toasts shown from a page. */
object ToastUtils {
    fun show(fragment: Fragment, message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
