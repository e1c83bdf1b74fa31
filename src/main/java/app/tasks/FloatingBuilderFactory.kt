/*
 * Each create call hands back a new, separately mutable Builder, so one caller's changes never
 * reach another's. A caller sets only the fields it needs and keeps the rest of the defaults.
 */
package app.tasks

import android.animation.Animator
import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import floatlistener.FloatViewLifecycle

/**
 * Hands out float builders with the defaults: tag FX_DEFAULT_TAG, centred, draggable, seen in front
 * of every activity.
 */
object FloatingBuilderFactory {
    fun create() = Builder()

    class Builder {
        var application: Application? = null
        var layoutId = 0
        var scope = FxScopeType.SYSTEM_AUTO
        var tag = "FX_DEFAULT_TAG"
        var gravity = FxGravity.CENTER
        var displayMode = FxDisplayMode.Normal
        var offsetX = 0f
        var offsetY = 0f
        var edgeOffset = 0f
        var configStorage: SharedPreferences? = null
        var scrollListener: ((x: Int, y: Int) -> Unit)? = null
        var animator: Animator? = null
        var lifecycleListeners: MutableList<FloatViewLifecycle> = mutableListOf()
        // The include and exclude sets are read-only references that start empty, so callers add
        // activity classes to them rather than replacing them.
        val includeList: MutableSet<Class<out Activity>> = mutableSetOf()
        val excludeList: MutableSet<Class<out Activity>> = mutableSetOf()
        var installAll = true
        var safeArea = true
    }
}
