/*
 * Walks a context's wrapper chain down to the Application, falls back to applicationContext, and
 * throws when neither gives one.
 */
package appcontext

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

/** Finds the Application behind any context (the role of Hilt's Contexts.getApplication). */
object ApplicationResolver {
    @JvmStatic
    fun getApplication(context: Context): Application {
        if (context is Application) return context
        var c: Context = context
        while (c is ContextWrapper) {
            if (c is Application) return c
            // A null base context ends the walk early instead of failing.
            c = c.baseContext ?: break
        }
        return context.applicationContext as? Application
            ?: throw IllegalStateException("No Application for context $context")
    }
}
