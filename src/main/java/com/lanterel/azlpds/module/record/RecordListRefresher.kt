/*
 * Rebuilds the recording list on the IO dispatcher and posts it to recordFiles. Files in the app's
 * external Movies directory that pass RecordFileFilter(1) are sorted by OrderingComparator(4).
 * Each one becomes a RecorderFile with its formatted modification time, readable size and absolute
 * path.
 */
package com.lanterel.azlpds.module.record

import android.os.Environment
import android.text.format.Formatter
import com.garvevia.base.base.buyvip.OrderingComparator
import com.lanterel.azlpds.data.bean.RecorderFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecordViewModel.refreshRecordList() {
    val files = withContext(Dispatchers.IO) {
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        // A null or missing folder, or a listing that returns null, yields an empty list, so
        // observers always receive a value.
        if (folder?.exists() == true) {
            // The time comes before the date, and the date starts with the year.
            val sdf = SimpleDateFormat("HH:mm:ss yyyy/MM/dd", Locale.getDefault())
            val list = folder.listFiles(RecordFileFilter(1))

            list?.sortedWith(OrderingComparator(4))
                ?.map { file ->
                    RecorderFile(
                        name = file.name,
                        time = sdf.format(Date(file.lastModified())),
                        size = Formatter.formatFileSize(context, file.length()),
                        path = file.absolutePath
                    )
                }
                ?: emptyList()

        } else {
            emptyList()
        }
    }
    // postValue lets this run from whichever thread resumes the coroutine.
    recordFiles.postValue(files)
}
