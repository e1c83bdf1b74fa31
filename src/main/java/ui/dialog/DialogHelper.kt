/*
 * Gathers a dialog's settings, then builds and shows a UniversalDialogFragment from them. The
 * caller fills config, the callback and the dismiss action through this helper and then calls the
 * companion show, which reads those fields only at that moment. The config is passed in the
 * fragment arguments under "dialog_config", and the callback and dismiss action are set on the
 * fragment directly.
 */
package ui.dialog

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.garvevia.base.base.DeferredAction
import com.lanterel.azlpds.module.home.HomeDialogCallback
import com.nopever.viewx.data.DialogConfig
import com.nopever.viewx.dialog.UniversalDialogFragment

class DialogHelper(val fragmentManager: FragmentManager) {

    val config: DialogConfig = DialogConfig()

    var callbackWrapper: HomeDialogCallback? = null
    var dismissListener: DeferredAction? = null

    fun setBindingClass(clazz: Class<*>) {
        config.className = clazz.name
    }

    fun setListener(listener: Function2<Any?, Any?, Any?>) {
        // Each call replaces any earlier wrapper.
        callbackWrapper = HomeDialogCallback(2, listener)
    }

    companion object {
        @JvmStatic
        fun show(helper: DialogHelper) {
            // The tag comes from the clock, so two shows in the same millisecond share a tag.
            val tag = System.currentTimeMillis().toString()

            val dialog = UniversalDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("dialog_config", helper.config)
                }
                callback = helper.callbackWrapper
                dismissListener = helper.dismissListener
            }

            // If show throws, the trace is printed and the dialog is simply not shown, and the
            // caller gets no error.
            try {
                dialog.show(helper.fragmentManager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
