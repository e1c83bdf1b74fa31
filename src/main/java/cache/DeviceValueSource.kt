package cache

import android.content.Context
import android.os.Build
import java.util.concurrent.Callable

/** Reads the device's description: brand, model, system level and screen size, joined by '|'. */
class DeviceValueSource(private val context: Context?) : Callable<String> {
    override fun call(): String {
        val metrics = context?.resources?.displayMetrics
        // Without metrics the last field is empty but still joined, so the string then ends with
        // '|'.
        val screen = if (metrics != null) "${metrics.widthPixels}x${metrics.heightPixels}" else ""
        return listOf(Build.BRAND, Build.MODEL, Build.VERSION.SDK_INT, screen).joinToString("|")
    }
}
