package com.lanterel.azlpds.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lanterel.azlpds.base.BaseFragment
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.launch

/**
 * A page with a view model of type [VM] (the second type argument), whose loading state shows a
 * loading dialog while the page is started.
 */
abstract class MyBaseFragment<out VB : ViewDataBinding, out VM : MyBaseViewModel> : BaseFragment<VB>() {

    /**
     * Cached so the reflective class lookup runs only once per fragment instance.
     */
    private var viewModel: MyBaseViewModel? = null
    private var loadingDialog: Dialog? = null

    /** The page's view model, created on first use and kept by the fragment's ViewModelStore. */
    @Suppress("UNCHECKED_CAST")
    fun requireViewModel(): VM {
        viewModel?.let { return it as VM }
        val vm = ViewModelProvider(this)[viewModelClass()]
        viewModel = vm
        return vm as VM
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<out MyBaseViewModel> {
        // Walks up the superclasses to the first parameterized one that names a MyBaseViewModel
        // subclass. For example, X : MyBaseFragment<XBinding, XViewModel> gives XViewModel. If
        // none is found, it falls back to MyBaseViewModel itself.
        var type = javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType) {
                type.actualTypeArguments.firstOrNull { it is Class<*> && MyBaseViewModel::class.java.isAssignableFrom(it) }
                    ?.let { return it as Class<out MyBaseViewModel> }
                type = (type.rawType as Class<*>).genericSuperclass
            } else {
                type = (type as Class<*>).genericSuperclass
            }
        }
        return MyBaseViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view's lifecycle scope, so collection stops with the view and starts
        // again with a new one.
        viewLifecycleOwner.lifecycleScope.launch { observeLoadingState() }
    }

    override fun onDestroyView() {
        // Dismissed here so a dialog still showing never outlives the view.
        showLoading(false)
        super.onDestroyView()
    }

    /** Shows ([show] true) or hides the page's loading dialog. */
    fun showLoading(show: Boolean) {
        if (!show) {
            loadingDialog?.dismiss()
            loadingDialog = null
            return
        }
        // At most one dialog at a time. A detached fragment has no context to build one, so that
        // show is dropped.
        if (loadingDialog != null || context == null) return
        loadingDialog = Dialog(requireContext()).apply {
            setContentView(ProgressBar(context))
            // Cannot be cancelled by the user; only showLoading(false) closes it.
            setCancelable(false)
            show()
        }
    }
}
