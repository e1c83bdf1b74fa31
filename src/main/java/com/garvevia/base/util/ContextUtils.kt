package com.garvevia.base.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.garvevia.base.base.BaseApplication

/** Context and navigation helpers for pages given as a lifecycle owner (a fragment or an activity). */
object ContextUtils {

    /** The context of [owner]: a fragment's host context, or the activity itself. */
    @JvmStatic
    fun getContext(owner: LifecycleOwner): Context = when (owner) {
        is Fragment -> owner.requireContext()
        is Context -> owner
        else -> throw IllegalArgumentException("Not a page: $owner")
    }

    /** Same as [getContext]. */
    @JvmStatic
    fun contextOf(owner: LifecycleOwner): Context = getContext(owner)

    /** The activity [owner] is or is shown in. */
    @JvmStatic
    fun getActivity(owner: LifecycleOwner): Activity = when (owner) {
        is Fragment -> owner.requireActivity()
        is Activity -> owner
        else -> {
            // Only a Context that is not an activity gets here, because getContext throws for
            // anything else. Its wrappers are peeled off until an activity turns up.
            var c: Context? = getContext(owner)
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            // A chain that ends without an activity, such as the application context, throws.
            c as? Activity ?: throw IllegalArgumentException("No activity for $owner")
        }
    }

    /**
     * Starts [intent] from [owner], so a fragment's result and transition handling apply; any other
     * owner (e.g. a fragment's view lifecycle, a view tree's owner) starts it from the application.
     */
    @JvmStatic
    fun startActivity(owner: LifecycleOwner, intent: Intent, options: Bundle?) {
        // Starting from the application needs FLAG_ACTIVITY_NEW_TASK or startActivity throws. The
        // flag is added to the caller's own intent.
        when (owner) {
            is Fragment -> owner.startActivity(intent, options)
            is Activity -> owner.startActivity(intent, options)
            else -> BaseApplication.application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), options)
        }
    }
}
