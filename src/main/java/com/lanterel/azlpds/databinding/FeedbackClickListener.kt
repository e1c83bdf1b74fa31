/*
 * Handles a click on the feedback entry. It starts FragmentAttachActivity from minePage's context
 * and passes the feedback page's class name as the fragmentClass extra.
 */
package com.lanterel.azlpds.databinding

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garvevia.base.base.FragmentAttachActivity
import com.garvevia.base.util.ContextUtils
import com.lanterel.azlpds.module.main.MineFragment

class FeedbackClickListener : View.OnClickListener {
    /**
     * Must be set before the first click. FragmentMineBindingImpl reassigns it on every pass that
     * re-points its listeners.
     */
    lateinit var minePage: MineFragment
    override fun onClick(v: View) {
        Intent(ContextUtils.contextOf(minePage), FragmentAttachActivity::class.java).apply {
            putExtras(Bundle().apply {
                putSerializable(
                    "fragmentClass", "com.garvevia.base.page.FeedbackActivity"
                )
            })
            minePage.startActivity(this, null)
        }
    }
}
