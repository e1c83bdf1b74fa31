// Stand-in for nopever ViewX's UniversalDialogFragment (unserved library): a DialogFragment that
// inflates the binding named in its DialogConfig (argument "dialog_config"), hands the binding and
// itself to `callback`, sizes its window from the config and calls `dismissListener` on dismiss.
package com.nopever.viewx.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.garvevia.base.base.DeferredAction
import com.nopever.viewx.data.DialogConfig

open class UniversalDialogFragment : DialogFragment() {

    /** Called with (binding, this dialog) once the content view exists. */
    var callback: Function2<Any?, Any?, Any?>? = null
    var dismissListener: Function0<Any?>? = null
    var binding: ViewBinding? = null
        private set

    val config: DialogConfig by lazy { DeferredAction(7, this).invoke() as DialogConfig }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = config.cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val name = config.className
        binding = when {
            name != null -> Class.forName(name)
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, container, false) as ViewBinding
            config.layoutId != 0 -> DataBindingUtil.inflate(inflater, config.layoutId, container, false)
            else -> null
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog restored after recreation has lost its callback and cannot work: close it.
        val cb = callback ?: return dismissAllowingStateLoss()
        cb.invoke(binding, this)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val metrics = resources.displayMetrics
        val lp = window.attributes
        lp.width = size(config.fullScreen, config.widthRatio, config.width, metrics.widthPixels)
        lp.height = size(config.fullScreen, config.heightRatio, config.height, metrics.heightPixels)
        lp.gravity = config.gravity
        lp.dimAmount = config.dimAmount
        lp.horizontalMargin = config.horizontalMargin
        lp.verticalMargin = config.verticalMargin
        if (config.customPosition) {
            lp.x = config.offsetX
            lp.y = config.offsetY
        }
        window.attributes = lp
        if (config.animStyle != 0) window.setWindowAnimations(config.animStyle)
    }

    private fun size(full: Boolean, ratio: Float, px: Int, screen: Int): Int = when {
        full -> WindowManager.LayoutParams.MATCH_PARENT
        ratio > 0f -> (screen * ratio).toInt()
        px > 0 -> px
        else -> WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
}
