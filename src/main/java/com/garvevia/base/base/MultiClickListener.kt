/*
 * A single click listener whose kind selects the action and the type that target is cast to. The
 * actions are going back, saving channel settings, dismissing a picker, clearing a text field, and
 * restarting after a crash. Any unlisted kind runs a DeferredAction at most once per 300 ms per
 * view.
 */
package com.garvevia.base.base

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.datepicker.MaterialDatePicker
import com.lanterel.azlpds.databinding.DialogRenameBinding
import com.nopever.viewx.R
import com.nopever.viewx.activity.CrashActivity
import common.CommonUtils
import kotlin.system.exitProcess

class MultiClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as AppCompatActivity).onBackPressedDispatcher.onBackPressed()

            2 -> { val dialog = target as ChannelConfigDialog
                val context = dialog.requireContext()
                CommonUtils.sp(context).edit {
                    putString("channel", dialog.channel.value)
                    // auditing and forceNoAd must hold values, or !! throws. A null channel
                    // removes the key, so getChannel falls back to the XML channel.
                    putInt("auditing", dialog.auditing.value!!)
                    putBoolean("forceNoAd", dialog.forceNoAd.value!!)
                }
                // The empty bundle only signals that saving is done; listeners must read the
                // values from preferences.
                dialog.setFragmentResult("ChannelConfigDialog", bundleOf())
                dialog.dismiss()
            }

            3 -> (target as MaterialDatePicker<*>).dismiss()
            4 -> (target as DialogRenameBinding).etName.setText("")
            5 -> {
                val activity = target as CrashActivity
                // Without a launch intent, the app just finishes and exits the process.
                val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activity.startActivity(intent)
                }
                activity.finish()
                exitProcess(0)
            }

            0 -> {
                (target as BaseActivity).onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // Ignores clicks that follow the previous one within 300 ms
                val now = SystemClock.uptimeMillis()
                val lastClickAt = (v.getTag(R.id.qmui_click_timestamp) as? Long) ?: 0L
                // The timestamp is stored only on accepted clicks. For clicks at 1000, 1200 and
                // 1350 ms, the one at 1200 is ignored and the one at 1350 runs, because 350 is
                // more than 300. A view with no tag reads 0 and passes.
                if (now - lastClickAt > 300L) {
                    v.setTag(R.id.qmui_click_timestamp, now)
                    (target as DeferredAction).invoke()
                }
            }
        }
    }
}
