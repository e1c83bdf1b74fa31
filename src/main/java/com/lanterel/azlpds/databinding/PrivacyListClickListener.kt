/*
 * Click handler that opens the privacy list page inside FragmentAttachActivity, with no login
 * check, naming the page by class name under "fragmentClass".
 */
package com.lanterel.azlpds.databinding

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garvevia.base.base.FragmentAttachActivity
import com.garvevia.base.util.ContextUtils
import com.lanterel.azlpds.module.main.MineFragment

class PrivacyListClickListener : View.OnClickListener {
    /**
     * Must be set before the first click; onClick uses it both for the context and to call
     * startActivity.
     */
    lateinit var minePage: MineFragment

    override fun onClick(v: View) {
        val f = minePage
        val intent = Intent(ContextUtils.contextOf(f), FragmentAttachActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("fragmentClass", "com.garvevia.base.page.PrivacyListActivity")
        intent.putExtras(bundle)
        f.startActivity(intent, null)
    }
}
