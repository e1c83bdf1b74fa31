package util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Uses the system density, so 10 dp at 2.75 gives 27.5, which rounds to 28.
 */
object CommonUtils {
    /** Converts [dp] to pixels at the device density, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
