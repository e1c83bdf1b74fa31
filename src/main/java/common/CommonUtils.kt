package common

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources

object CommonUtils {
    /** The app's own preferences: consent, guide flag, channel config. */
    @JvmStatic
    fun sp(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("app_sp", Context.MODE_PRIVATE)

    /** [dp] in pixels at the device density. */
    @JvmStatic
    fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
