package com.lanterel.azlpds.module.record

import com.lanterel.azlpds.data.bean.RecorderFile
import java.io.File

suspend fun renameRecordFile(file: RecorderFile, newName: String) {
    val oldFile = File(file.path)
    // The new name is resolved in the old file's own folder, so the file is renamed in place.
    val newFile = File(oldFile.parent, newName)
    // A source file that no longer exists is skipped quietly.
    if (oldFile.exists()) {
        oldFile.renameTo(newFile)
    }
}
