/*
 * An empty base for Application.ActivityLifecycleCallbacks; AdActivityLifecycleCallbacks extends
 * it, overrides only onActivityCreated and calls super first.
 */
package com.garvevia.base.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Activity lifecycle callbacks that ignore every event; subclasses override the ones they need. */
open class BaseActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * The bundle is null on a fresh start and holds saved state when the activity is recreated.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    /**
     * Here the bundle is non-null; it is where the activity's state is saved.
     */
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
