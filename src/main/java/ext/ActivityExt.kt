package ext

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * fragmentManagerOf throws ClassCastException for an activity that is not a FragmentActivity.
 */
object ActivityExt {
    /** The support fragment manager of [activity], which must be a FragmentActivity. */
    @JvmStatic
    fun fragmentManagerOf(activity: Activity): FragmentManager =
        (activity as FragmentActivity).supportFragmentManager
}
