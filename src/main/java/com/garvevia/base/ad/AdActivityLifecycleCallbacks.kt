/*
 * Watches page creation: a listed activity is passed to matchCallback when it is created, and
 * every FragmentActivity gets a fragment listener that passes a listed fragment each time its view
 * is created.
 */
package com.garvevia.base.ad

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.garvevia.base.base.BaseActivityLifecycleCallbacks

/**
 * 广告页面监听：[adPages] 中的页面（Activity 或 Fragment）每次建好界面后交给 [matchCallback]，
 * 由它按页面类找到插屏、原生广告位并加载。
 */
class AdActivityLifecycleCallbacks(
    val adPages: Set<Class<*>>,
    val matchCallback: (Any?) -> Any?,
) : BaseActivityLifecycleCallbacks() {

    /**
     * One listener instance serves every activity's fragment manager; the match is by exact class,
     * so a subclass of a listed page is not passed on.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f.javaClass in adPages) matchCallback(f)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        super.onActivityCreated(activity, bundle)
        // Nested fragments too, so a page hosted inside another page is found.
        if (activity is FragmentActivity) {
            // Registering with recursive set to true also covers child fragments nested inside
            // other fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
        // A listed activity that is not a LifecycleOwner is skipped.
        if (activity is LifecycleOwner && activity.javaClass in adPages) matchCallback(activity)
    }
}
