package util

import android.content.Context
import com.garvevia.base.base.BaseApplication

/** The app's context for code that runs outside any page (beans' defaults, uploads). */
object AppUtils {
    val context: Context
        get() = BaseApplication.application
}

/** The numeric code of the app's channel ([BaseApplication.channelCodes]); 0 for a channel without a code. */
fun Context.channelId(): Int {
    val app = applicationContext as BaseApplication
    return BaseApplication.channelCodes[app.getChannel()] ?: 0
}
