/*
 * Shows the guide screen by putting the hosting activity into full-screen mode through ToastUtils
 * and binding this fragment and its GuideViewModel to the layout.
 */
package com.lanterel.azlpds.module.guide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanterel.azlpds.base.BaseFragment
import com.lanterel.azlpds.databinding.FragmentGuideBinding
import dagger.hilt.android.AndroidEntryPoint
import utils.ToastUtils

@AndroidEntryPoint
class GuideFragment : BaseFragment<FragmentGuideBinding>() {

    /**
     * Kept as a Lazy, so the fragment-scoped view model is created only when .value is read in
     * onViewCreated.
     */
    val viewModel: Lazy<GuideViewModel> = viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply { ToastUtils.setFullScreen(this,true) }
        binding.apply {
            page = this@GuideFragment
            viewModel = this@GuideFragment.viewModel.value
        }
    }

}
