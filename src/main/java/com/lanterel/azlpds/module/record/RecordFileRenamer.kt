package com.lanterel.azlpds.module.record

import com.lanterel.azlpds.data.bean.RecorderFile
import java.io.File

/** Renames [file] to [newName]; false when nothing was renamed. */
suspend fun renameRecordFile(file: RecorderFile, newName: String): Boolean {
    val oldFile = File(file.path)
    // The new name is resolved in the old file's own folder, so the file is renamed in place.
    val newFile = File(oldFile.parent, newName)
    // A source file that no longer exists is skipped quietly; an existing file of the new name is
    // never replaced.
    if (oldFile.exists() && !newFile.exists()) {
        return oldFile.renameTo(newFile)
    }
    return false
}
