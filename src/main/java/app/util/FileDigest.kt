/*
 * Hashes a file in 8 KB chunks, so a large file is never held in memory whole. A read or lookup
 * failure becomes null rather than an exception.
 */
package app.util

import java.io.File
import java.security.MessageDigest

object FileDigest {
    /** Lower-case hex SHA-256 of [file]'s bytes; null when there is no readable file. */
    @JvmStatic
    fun sha256(file: File?): String? {
        if (file == null || !file.isFile) return null
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    digest.update(buffer, 0, n)
                }
            }
            // Each byte becomes two hex digits, so the 32-byte digest gives 64 characters, and
            // 0x0a stays "0a", not "a".
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }
}
