package com.lanterel.azlpds.module.record

import java.io.File
import java.io.FileFilter

/**
 * Picks the entries of a records folder: kind 1 accepts video files (by extension), any other kind
 * every visible regular file.
 */
class RecordFileFilter(private val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        // Folders and hidden files are rejected whatever the kind.
        if (!file.isFile || file.isHidden) return false
        // The extension check ignores case, so clip.MP4 passes.
        return kind != 1 || file.extension.lowercase() in VIDEO_EXTENSIONS
    }

    private companion object {
        val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mkv", "webm")
    }
}
