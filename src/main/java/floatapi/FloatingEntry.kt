package floatapi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.view.FxBasicContainerView
import com.petterp.floatingx.view.FxViewHolder
import floatconfig.FloatingConfig
import floatcontrol.FloatingController
import floating.FloatingViewRegistry

/**
 * One float built from [config]: an overlay window over whatever is on screen (the overlay permission
 * is needed). Each show inflates the layout again, so listeners see initView, attach and detached in order.
 */
class FloatingEntry(val config: FloatingConfig) : FloatingController {
    private val app = config.application
    private val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var frame: FxBasicContainerView? = null

    /** Hides the float in front of the app's activities it is not meant for. */
    private val activityWatcher = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            frame?.visibility = if (config.allows(activity)) View.VISIBLE else View.GONE
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun show() {
        // Set even when the float is already shown or the permission check fails, so fxEnabled
        // means "asked to show", not "on screen".
        config.setEnabled(true)
        // A second show while shown is a no-op and does not inflate again.
        if (frame != null) return
        if (!Settings.canDrawOverlays(app)) {
            Log.w(logTag(), "${config.tag}: no overlay permission, not shown")
            return
        }
        val view = FxBasicContainerView(app, config.displayMode == FxDisplayMode.Normal)
        val content = LayoutInflater.from(app).inflate(config.layoutId, view, false)
        view.addView(content)
        // Set before addView, so the first attach is seen.
        view.onWindowChanged = { attached ->
            config.lifecycleListeners.forEach { if (attached) it.attach(view) else it.detached(view) }
        }
        view.onMoved = { x, y ->
            config.configStorage?.edit()?.putInt(config.tag + "_x", x)?.putInt(config.tag + "_y", y)?.apply()
            config.scrollListener?.invoke(x, y)
        }
        val holder = FxViewHolder(content)
        // initView runs before the window is added, so attach always comes after it.
        config.lifecycleListeners.forEach { it.initView(holder) }
        frame = view
        // The activity watcher is registered after addView, so the allow rules first apply at the
        // next activity resume.
        windowManager.addView(view, windowParams())
        app.registerActivityLifecycleCallbacks(activityWatcher)
        config.animator?.let {
            it.setTarget(view)
            it.start()
        }
        log("shown")
    }

    override fun hide() {
        config.setEnabled(false)
        // Hiding a float that is not shown still clears the enabled flag.
        val view = frame ?: return
        frame = null
        app.unregisterActivityLifecycleCallbacks(activityWatcher)
        config.animator?.cancel()
        // Removes the view synchronously, so the detached callbacks have run by the time hide
        // returns.
        windowManager.removeViewImmediate(view)
        log("hidden")
    }

    override fun dismiss() {
        hide()
        // Unregister drops the entry only if the registry still maps this tag to this entry.
        FloatingViewRegistry.unregister(this)
        log("dismissed")
    }

    override fun state() = FloatingController.State { frame != null }

    /**
     * Without safeArea the float may sit over the system bars and cutouts (FLAG_LAYOUT_NO_LIMITS).
     */
    private fun windowParams() = WindowManager.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            if (config.safeArea) 0 else WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = config.gravity.gravity
        val density = app.resources.displayMetrics.density
        // With right gravity x counts inward from the right edge, so a negative offset moves the
        // float inward; the edge offset applies only when the float sits against a side.
        val horizontal = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        val dx = if (horizontal == Gravity.RIGHT) -config.offsetX else config.offsetX
        val edge = if (horizontal == Gravity.CENTER_HORIZONTAL) 0f else config.edgeOffset
        // With right gravity, offsetX 10, edgeOffset 4 and density 3, x is (-10 + 4) * 3 = -18.
        x = ((dx + edge) * density).toInt()
        y = (config.offsetY * density).toInt()
        config.configStorage?.let {
            // A stored drag position overrides the computed offsets.
            x = it.getInt(config.tag + "_x", x)
            y = it.getInt(config.tag + "_y", y)
        }
    }

    private fun logTag() = "FloatingX-" + config.scopeName

    private fun log(message: String) {
        if (config.debugLog) Log.d(logTag(), "${config.tag}: $message")
    }
}
