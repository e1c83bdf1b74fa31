package app

import android.annotation.SuppressLint
import android.content.Context

/**
 * The application context for code that has no context of its own: the one set by [init], else the
 * running application (ActivityThread.currentApplication()).
 */
@SuppressLint("StaticFieldLeak")
object AppContext {
    @Volatile
    private var context: Context? = null

    fun init(context: Context) {
        // The application context is kept, so no activity is held.
        this.context = context.applicationContext
    }

    /**
     * Without init, ActivityThread is asked by reflection once and the result cached.
     */
    fun get(): Context = context ?: (Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null) as Context).also { context = it }
}
