package util

import android.content.Context
import com.garvevia.base.base.BaseApplication

/** The app's context for code that runs outside any page (beans' defaults, uploads). */
object AppUtils {
    /**
     * Read on each access, so it always gives the current BaseApplication.application.
     */
    val context: Context
        get() = BaseApplication.application
}
