package com.lanterel.azlpds.module.main

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garvevia.base.util.DependencyProvider
import com.lanterel.azlpds.R
import dagger.hilt.android.AndroidEntryPoint

/** The main screen: Home / Records / Mine, switched by the bottom tabs; each tab's page is kept once made. */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private lateinit var tabs: List<TextView>

    /** The tab shown now. */
    var currentTab = DEFAULT_TAB_INDEX
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs = listOf(findViewById(R.id.tab_home), findViewById(R.id.tab_record), findViewById(R.id.tab_mine))
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        // Saved state wins over the launch extra, which wins over Home. For example, a rotation
        // keeps Records even if the intent asked for Mine.
        selectTab(savedInstanceState?.getInt(KEY_TAB) ?: intent.getIntExtra(KEY_TAB, DEFAULT_TAB_INDEX))
    }

    /** Shows the page of tab [index] (0 Home, 1 Records, 2 Mine), making it on first use. */
    fun selectTab(index: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // An index outside 0..2 hides every page and shows none.
        for (i in tabs.indices) {
            // Pages are found by tag (main_tab_0 to main_tab_2), so after recreation the restored
            // fragments are reused, not added again.
            val page = fm.findFragmentByTag(TAG_PREFIX + i)
            if (i == index) {
                if (page == null) {
                    // DependencyProvider kinds 4-6 make the Home, Records and Mine pages.
                    transaction.add(R.id.fl_main, DependencyProvider(4 + i).invoke() as Fragment, TAG_PREFIX + i)
                } else {
                    transaction.show(page)
                }
            } else if (page != null) {
                // Other pages are hidden, never removed, so each keeps its state. Pages not yet
                // made are skipped.
                transaction.hide(page)
            }
        }
        // Committed synchronously so findFragmentByTag sees a page just added; a quick second tap
        // then finds it instead of adding it twice.
        transaction.commitNow()
        currentTab = index
        // The selected tab's label gets the highlight color and the rest the muted one.
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(if (i == index) 0xFF3D6BF5.toInt() else 0xFF999999.toInt())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    companion object {
        /** The tab shown first (Home). */
        const val DEFAULT_TAB_INDEX = 0
        /** Extra / saved state: the tab to show. */
        const val KEY_TAB = "tab"
        private const val TAG_PREFIX = "main_tab_"
    }
}
