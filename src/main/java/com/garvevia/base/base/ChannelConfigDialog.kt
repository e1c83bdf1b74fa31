/*
 * Shows a vertical form whose fields start from the current channel and the saved flags, and every
 * edit is written straight into the three LiveData fields. Nothing is stored until the confirm
 * button's listener reads them. onCreate must fill the fields before onCreateView builds the
 * views, because each view copies its starting state from them.
 */
package com.garvevia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import common.CommonUtils

/**
 * Debug dialog that overrides the channel, the review ("auditing") state and the ad switch; the
 * confirm button ([MultiClickListener] kind 2) saves them to the preferences and reports the result
 * under "ChannelConfigDialog".
 */
class ChannelConfigDialog : DialogFragment() {

    val channel = MutableLiveData<String>()
    val auditing = MutableLiveData<Int>()
    val forceNoAd = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // auditing is kept as an int (1 on, 0 off) and forceNoAd as a boolean. Missing keys read
        // as 0 and false, so a fresh install shows both boxes unticked.
        val sp = CommonUtils.sp(requireContext())
        channel.value = (requireContext().applicationContext as BaseApplication).getChannel()
        auditing.value = sp.getInt("auditing", 0)
        forceNoAd.value = sp.getBoolean("forceNoAd", false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = CommonUtils.dp(16)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { text = "渠道配置" })
            addView(EditText(context).apply {
                hint = "渠道"
                setText(channel.value)
                // The trimmed text replaces the channel on every change, so an emptied field
                // stores an empty string.
                doAfterTextChanged { channel.value = it?.toString()?.trim() }
            })
            addView(CheckBox(context).apply {
                text = "审核中"
                // Only the value 1 ticks the box. Any other saved number shows as unticked and
                // becomes 0 or 1 on the next toggle.
                isChecked = auditing.value == 1
                setOnCheckedChangeListener { _, checked -> auditing.value = if (checked) 1 else 0 }
            })
            addView(CheckBox(context).apply {
                text = "强制关闭广告"
                isChecked = forceNoAd.value == true
                setOnCheckedChangeListener { _, checked -> forceNoAd.value = checked }
            })
            addView(Button(context).apply {
                text = "确定"
                // The listener receives this dialog, whose three fields hold the edited values.
                setOnClickListener(MultiClickListener(2, this@ChannelConfigDialog))
            })
        }
    }
}
