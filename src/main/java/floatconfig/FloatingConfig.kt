package floatconfig

import android.animation.Animator
import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import floatlistener.FloatViewLifecycle

/**
 * Everything one float is built from. [includeList], [excludeList] and [installAll] choose the app's
 * activities in front of which the float may be seen.
 */
class FloatingConfig(
    val tag: String,
    val application: Application,
    val includeList: Set<Class<out Activity>>,
    val excludeList: Set<Class<out Activity>>,
    val installAll: Boolean,
    val scope: FxScopeType,
    val safeArea: Boolean
) {
    /**
     * Must be set before show; this layout is inflated again on every show.
     */
    var layoutId = 0
    var gravity = FxGravity.CENTER
    var displayMode = FxDisplayMode.Normal
    /**
     * Offsets are in dp and are scaled by the density when the window is placed.
     */
    var offsetX = 0f
    var offsetY = 0f

    /** Distance in dp kept from the screen edge the float is placed against. */
    var edgeOffset = 0f

    /** Where the float's dragged position is kept between shows; null keeps none. */
    var configStorage: SharedPreferences? = null

    /** Told the window position after each drag. */
    var scrollListener: ((x: Int, y: Int) -> Unit)? = null
    var debugLog = false

    /** Played on the float's frame each time it is shown. */
    var animator: Animator? = null
    /**
     * Called in list order for every initView, attach and detached.
     */
    var lifecycleListeners: MutableList<FloatViewLifecycle> = mutableListOf()

    /** Whether the float is switched on: set while it is shown. */
    var fxEnabled = false
        private set

    /** "app" or "system", named in the float's log lines. */
    var scopeName = "app"
        private set

    /**
     * Written by FloatingEntry.show and hide.
     */
    fun setEnabled(enabled: Boolean) {
        fxEnabled = enabled
    }

    fun setScopeTag(tag: String) {
        scopeName = tag
    }

    /** Whether the float may be seen in front of [activity]. */
    fun allows(activity: Activity): Boolean =
        activity.javaClass !in excludeList && (installAll || activity.javaClass in includeList)
}
