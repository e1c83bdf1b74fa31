/*
 * Shows the downloaded videos. onCreateView inflates the binding and gives it this page and the
 * view model. onViewCreated attaches a vertical list with the adapter, sends taps to the video
 * player, and passes each file list the view model posts to a CallbackDispatcher built from the
 * adapter and this page. It then starts a load.
 */
package com.lanterel.azlpds.module.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.CallbackDispatcher
import app.util.AppUtils
import com.garvevia.base.base.OnItemActionListener
import com.lanterel.azlpds.data.bean.RecorderFile
import com.lanterel.azlpds.databinding.FragmentDownloadRecordBinding

/**
 * Download-records page, hosted by FragmentAttachActivity: the downloaded videos newest first
 * (empty text when none); a tap plays one, the back button closes the page.
 */
class DownloadRecordFragment : Fragment() {

    lateinit var binding: FragmentDownloadRecordBinding
    /**
     * viewModels() scopes the model to this fragment, so it survives configuration changes while
     * the view is rebuilt.
     */
    private val viewModel: DownloadRecordViewModel by viewModels()
    private val adapter = DownloadRecordAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDownloadRecordBinding.inflate(inflater, container, false)
        binding.setPage(this)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvFile.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFile.adapter = adapter
        // The cast relies on every row holding a RecorderFile, which follows from the adapter's
        // item type.
        adapter.itemClickListener = OnItemActionListener { _, _, data, _ ->
            AppUtils.startVideoPlayer(requireContext(), data as RecorderFile)
        }
        val showList = CallbackDispatcher(1, adapter, this)
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new
        // one is added the next time the view is created.
        viewModel.files.observe(viewLifecycleOwner) { showList(it) }
        // Runs on every view creation, so coming back to the page rescans the folder.
        viewModel.load()
    }
}
