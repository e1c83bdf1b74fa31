package support

import android.content.Context
import appcontext.ApplicationResolver
import dagger.hilt.EntryPoints

/** Reads an entry point of the application's component (the role of Hilt's EntryPointAccessors.fromApplication). */
object EntryPointUtils {
    /**
     * Any context works, because it is resolved to the application first.
     */
    @JvmStatic
    fun <T> get(context: Context, entryPoint: Class<T>): T =
        EntryPoints.get(ApplicationResolver.getApplication(context), entryPoint)
}
