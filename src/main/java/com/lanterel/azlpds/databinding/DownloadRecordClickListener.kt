/*
 * Action callback that opens the download-record page, starting FragmentAttachActivity from the
 * host activity of fragment with the page's class name under "fragmentClass".
 */
package com.lanterel.azlpds.databinding

import android.content.Intent
import android.os.Bundle
import callback.ActionCallback
import com.garvevia.base.base.FragmentAttachActivity
import com.garvevia.base.util.ContextUtils
import com.lanterel.azlpds.module.record.RecordFragment

class DownloadRecordClickListener : ActionCallback {
    lateinit var fragment: RecordFragment

    override fun onAction() {
        // requireActivity throws if the fragment is not attached when onAction runs, so the
        // callback must only fire while it is.
        val act = fragment.requireActivity()
        val intent = Intent(ContextUtils.contextOf(act), FragmentAttachActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("fragmentClass", "com.lanterel.azlpds.module.record.DownloadRecordFragment")
        intent.putExtras(bundle)
        act.startActivity(intent, null)
    }
}
