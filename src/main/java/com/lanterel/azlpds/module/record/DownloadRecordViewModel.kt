package com.lanterel.azlpds.module.record

import android.app.Application
import android.os.Environment
import android.text.format.Formatter
import androidx.lifecycle.MutableLiveData
import com.garvevia.base.base.buyvip.OrderingComparator
import com.lanterel.azlpds.data.bean.RecorderFile
import com.lanterel.azlpds.module.base.MyBaseViewModel
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The videos of the app's Download folder, newest first, for the download-records page.
 */
class DownloadRecordViewModel(app: Application) : MyBaseViewModel(app) {
    val files = MutableLiveData<List<RecorderFile>>()

    /** Rescans the folder; a missing folder or an I/O error gives an empty list. */
    fun load() {
        launchKeyed(Dispatchers.IO, false, "load") {
            val context = getApplication<Application>()
            // A new formatter per scan, since SimpleDateFormat must not be shared across threads.
            // Times come before the date.
            val sdf = SimpleDateFormat("HH:mm:ss yyyy/MM/dd", Locale.getDefault())
            // getExternalFilesDir is null when storage is unavailable, and listFiles is null on an
            // I/O error. Either gives an empty list.
            val list = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?.listFiles(RecordFileFilter(1))
                ?.sortedWith(OrderingComparator(4))
                ?.map { RecorderFile(it.name, sdf.format(Date(it.lastModified())), Formatter.formatFileSize(context, it.length()), it.absolutePath) }
            // postValue because this runs on the IO dispatcher, not the main thread.
            files.postValue(list.orEmpty())
        }
    }
}
