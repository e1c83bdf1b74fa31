package support

import android.content.Context
import appcontext.ApplicationResolver

/** Reads an entry point of the application's component (the role of Hilt's EntryPointAccessors.fromApplication). */
object EntryPointUtils {
    @JvmStatic
    fun <T> get(context: Context, entryPoint: Class<T>): T =
        a0.f_2.e(ApplicationResolver.getApplication(context), entryPoint)
}
