package entry

import android.content.Context
import support.EntryPointUtils

/** Entry-point lookup of the application's component; same as [EntryPointUtils.get]. */
object EntryPointResolver {
    /**
     * A plain pass-through; any failure of EntryPointUtils.get reaches the caller unchanged.
     */
    @JvmStatic
    fun <T> get(context: Context, entryPoint: Class<T>): T = EntryPointUtils.get(context, entryPoint)
}
