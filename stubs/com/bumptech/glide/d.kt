// Stands in for an obfuscated Glide-bundled file helper (`com.bumptech.glide.d`): deleting a folder.
package com.bumptech.glide

import java.io.File

object d {
    /** Deletes the file or folder at [path] with everything inside it. */
    @JvmStatic
    fun b(path: String?) {
        if (path != null) File(path).deleteRecursively()
    }
}
