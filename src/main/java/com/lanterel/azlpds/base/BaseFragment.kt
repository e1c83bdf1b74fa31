package com.lanterel.azlpds.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.garvevia.base.base.inflateBindingOf

/**
 * Base of the app's pages: inflates the data binding given as [VB] (e.g. FragmentHomeBinding for
 * fragment_home) and binds it to the view's lifecycle.
 */
abstract class BaseFragment<out VB : ViewDataBinding> : Fragment() {

    /**
     * Held as ViewDataBinding because that is the type inflateBindingOf returns; the getter below
     * casts it to VB on each read.
     */
    private var _binding: ViewDataBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = _binding as VB? ?: throw IllegalStateException("${javaClass.simpleName} has no view")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b: ViewDataBinding = inflateBindingOf(this, inflater, container)
        // Set before the binding is stored so that any LiveData in its expressions follows the
        // view's lifecycle, not the fragment's.
        b.lifecycleOwner = viewLifecycleOwner
        _binding = b
        return b.root
    }
}
