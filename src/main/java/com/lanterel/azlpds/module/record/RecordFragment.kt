/*
 * Drives the recordings list and its rename dialog. A single click handler tells the rename button
 * apart from the rest of the row by view id. The view model's list reaches the adapter through a
 * CallbackDispatcher. The list is rescanned in onResume and again whenever a hidden fragment is
 * shown, which covers a tab page switched with show and hide. Renaming checks the typed name,
 * keeps the old extension, and leaves the file work to the view model.
 */
package com.lanterel.azlpds.module.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.CallbackDispatcher
import app.util.AppUtils
import com.garvevia.base.base.MultiClickListener
import com.garvevia.base.base.OnItemActionListener
import com.lanterel.azlpds.R
import com.lanterel.azlpds.data.bean.RecorderFile
import com.lanterel.azlpds.databinding.DialogRenameBinding
import com.lanterel.azlpds.databinding.FragmentRecordBinding
import com.nopever.viewx.dialog.UniversalDialogFragment
import ui.dialog.DialogHelper
import java.io.File

/**
 * Records tab: the recordings newest first (empty text when none), a tap plays one, its rename
 * button renames it; the header button opens the download-records page.
 */
class RecordFragment : Fragment() {

    lateinit var binding: FragmentRecordBinding
    private val viewModel: RecordViewModel by viewModels()
    private val adapter = RecordAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecordBinding.inflate(inflater, container, false)
        binding.page = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvFile.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFile.adapter = adapter
        // clicked is the view that received the tap. When the rename button is tapped it is that
        // button; otherwise it is the row.
        adapter.itemClickListener = OnItemActionListener { _, clicked, data, _ ->
            val file = data as RecorderFile
            if (clicked.id == R.id.tv_rename) showRenameDialog(file) else AppUtils.startVideoPlayer(requireContext(), file)
        }
        val showList = CallbackDispatcher(2, adapter, this)
        viewModel.recordFiles.observe(viewLifecycleOwner) { showList(it) }
    }

    /**
     * Covers returning to the app or activity. A fragment that is only hidden and then shown is
     * not paused or resumed, so it needs onHiddenChanged as well.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) viewModel.refresh()
    }

    /** The rename dialog, filled with the name without its extension. */
    fun showRenameDialog(file: RecorderFile) {
        val helper = DialogHelper(childFragmentManager)
        helper.setBindingClass(DialogRenameBinding::class.java)
        helper.config.widthRatio = 0.8f
        // The listener runs once the dialog's binding exists. The casts rely on the binding class
        // set above and on the dialog type that DialogHelper creates.
        helper.setListener { b, d -> bindRenameDialog(b as DialogRenameBinding, d as UniversalDialogFragment, file) }
        DialogHelper.show(helper)
    }

    private fun bindRenameDialog(dialogBinding: DialogRenameBinding, dialog: UniversalDialogFragment, file: RecorderFile) {
        // nameWithoutExtension drops only the last extension: Record_1.mp4 shows as Record_1, and
        // a.b.mp4 shows as a.b.
        dialogBinding.etName.setText(File(file.name).nameWithoutExtension)
        dialogBinding.ivClear.setOnClickListener(MultiClickListener(4, dialogBinding))
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnConfirm.setOnClickListener {
            val name = dialogBinding.etName.text.toString().trim()
            // An empty name, or one containing a slash, could not name a file in the same folder.
            // The dialog stays open behind the toast so the user can correct it.
            if (name.isEmpty() || name.contains('/')) {
                Toast.makeText(requireContext(), "请输入有效的文件名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The extension is kept, so "demo" renames Record_1.mp4 to demo.mp4.
            val ext = File(file.name).extension
            // A name the user already typed with the extension is kept as it is. For example,
            // demo.mp4 stays demo.mp4 rather than becoming demo.mp4.mp4, and a file with no
            // extension takes the typed name unchanged.
            viewModel.rename(file, if (ext.isEmpty() || name.endsWith(".$ext")) name else "$name.$ext")
            // Closes at once. The rename and the rescan run afterwards, in the view model's IO
            // job.
            dialog.dismiss()
        }
    }
}
