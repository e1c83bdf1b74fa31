package com.lanterel.azlpds.module.record

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lanterel.azlpds.data.bean.RecorderFile
import com.lanterel.azlpds.module.base.MyBaseViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The recordings of the app's Movies folder, newest first ([refreshRecordList]).
 */
class RecordViewModel(app: Application) : MyBaseViewModel(app) {
    /**
     * The application context, so no activity is held by the view model.
     */
    val context: Context get() = getApplication()
    val recordFiles = MutableLiveData<List<RecorderFile>>()

    /** Rescans the folder; a newer refresh cancels one still running. */
    fun refresh() {
        // Keyed "refresh", which is how a newer refresh cancels a running one.
        launchKeyed(Dispatchers.IO, false, "refresh") { refreshRecordList() }
    }

    /** Renames [file] to [newName] in its folder, then rescans so the list shows the new name. */
    fun rename(file: RecorderFile, newName: String) {
        launchKeyed(Dispatchers.IO, true, null) {
            renameRecordFile(file, newName)
            // Same job as the rename, so the rescan reads the folder only after the rename is
            // done.
            refreshRecordList()
        }
    }
}
