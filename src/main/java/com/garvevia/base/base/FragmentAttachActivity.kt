package com.garvevia.base.base

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts one page fragment named by the extra "fragmentClass" (a class name); the other extras
 * become the fragment's arguments (e.g. "url").
 */
@AndroidEntryPoint
class FragmentAttachActivity : Hilt_FragmentAttachActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) return
        val extras = intent.extras
        val name = extras?.getString(EXTRA_FRAGMENT_CLASS)
        if (name == null) {
            finish()
            return
        }
        // Goes through the manager's fragment factory, so a custom factory can build the class. An
        // unknown name throws.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        // Copies the extras, so removing the class name leaves the intent's own extras untouched.
        fragment.arguments = Bundle(extras).apply { remove(EXTRA_FRAGMENT_CLASS) }
        // commitNow attaches the fragment before onCreate returns.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, name)
            .commitNow()
    }

    companion object {
        const val EXTRA_FRAGMENT_CLASS = "fragmentClass"
    }
}
