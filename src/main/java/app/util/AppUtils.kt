/*
 * Static helpers that share no state: they convert between JSON text and objects, unpack a zip
 * archive into a directory, join byte arrays and XOR byte ranges, and open the video player or a
 * web page screen through intents. JSON reading picks its path from the trimmed text's outer
 * brackets, while JSON writing picks its path from the class of the converted object. Every byte
 * helper checks lengths before it touches data and throws instead of reading out of range.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.garvevia.base.base.FragmentAttachActivity
import com.garvevia.base.util.ContextUtils
import com.lanterel.azlpds.data.bean.RecorderFile
import com.lanterel.azlpds.module.record.VideoPlayerActivity

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import r.c

object AppUtils {

    @JvmField
    var enabled = false

    @JvmField
    var verbose = false

    @JvmStatic
    fun fromJson(json: String?, type: Type): Any? {
        // Null or empty input gives null. Text wrapped in [] or {} is parsed first and then passed
        // with the type to r.b.a. Any other trimmed text, including whitespace only, goes straight
        // to r.b.a as a string. For example, " [1,2] " trims to "[1,2]" and takes the first
        // branch.
        var result: Any?
        if (json != null && json.isNotEmpty()) {
            val trimmed = json.trim()
            val parsed: Any = when {
                trimmed.startsWith("[") && trimmed.endsWith("]") -> {
                    org.json.alipay.a_2(trimmed)
                }

                trimmed.startsWith("{") && trimmed.endsWith("}") -> {
                    org.json.alipay.b(trimmed)
                }

                else -> return r.b.a(trimmed, type)
            }
            result = r.b.a(parsed, type)
        } else {
            result = null
        }
        return result
    }

    @JvmStatic
    fun toJson(obj: Any?): String? {
        // Null gives null rather than "null". Because MutableCollection and MutableMap map to
        // java.util.Collection and Map, read-only Kotlin lists and maps also match. Any class
        // outside the three branches throws IllegalArgumentException.
        if (obj == null) return null
        val converted = c.a(obj)
        return if (a.a_2.g(converted.javaClass)) {
            org.json.alipay.b.d(converted.toString())
        } else if (MutableCollection::class.java.isAssignableFrom(converted.javaClass)) {
            val list = converted as Collection<*>
            org.json.alipay.a_2(list).toString()
        } else if (MutableMap::class.java.isAssignableFrom(converted.javaClass)) {
            val map = converted as Map<*, *>
            org.json.alipay.b(map).toString()
        } else {
            throw IllegalArgumentException("Unsupported Class : ${converted.javaClass}")
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun unzip(zipPath: String?, destDir: String?) {
        // The destination is created up front so that the canonical path compared below exists.
        val destDirFile = File(destDir)
        if (!destDirFile.exists() && !destDirFile.mkdirs()) {
            throw IOException("Failed to create destination directory: $destDir")
        }

        // The use blocks close both streams even when an entry throws partway through, and entries
        // are read one after another from the stream.
        FileInputStream(zipPath).use { fis ->
            ZipInputStream(fis).use { zis ->
                var zipEntry: ZipEntry?
                while (zis.nextEntry.also { zipEntry = it } != null) {
                    // The prefix test adds a separator, so a destination /out rejects both "../x"
                    // (canonical /x) and a sibling like /output.
                    val newFile = File(destDirFile, zipEntry!!.name)

                    // Security check
                    if (!newFile.canonicalPath.startsWith(destDirFile.canonicalPath + File.separator)) {
                        throw IOException("Zip entry is trying to escape the target directory: ${zipEntry!!.name}")
                    }

                    if (zipEntry!!.isDirectory) {
                        if (!newFile.isDirectory && !newFile.mkdirs()) {
                            throw IOException("Failed to create directory: ${newFile.absolutePath}")
                        }
                    } else {
                        // The parent is created because an archive may list a file before, or
                        // without, an entry for its directory.
                        val parentFile = newFile.parentFile
                        if (!parentFile.isDirectory && !parentFile.mkdirs()) {
                            throw IOException("Failed to create parent directory: ${parentFile.absolutePath}")
                        }

                        FileOutputStream(newFile).use { fos ->
                            val buffer = ByteArray(1024)
                            var len: Int
                            while (true) {
                                // read returns -1 at the end of the current entry, which ends the
                                // copy for that entry only.
                                len = zis.read(buffer)
                                if (len <= 0) break
                                fos.write(buffer, 0, len)
                            }
                        }
                    }
                    zis.closeEntry()
                }
            }
        }
    }

    /**
     * Concatenate all the given input `ByteArray`s.
     *
     * @param inputArrays `ByteArray`s to concatenate.
     * @return A concatenated `ByteArray`.
     * @throws GeneralSecurityException When the sum of length of inputArrays is out of range.
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun concat(vararg inputArrays: ByteArray): ByteArray {
        // The check runs before each addition, so the int never overflows. For example, a total of
        // MAX-10 followed by a 20-byte array throws. No arrays give an empty result.
        var outputLength = 0
        for (array in inputArrays) {
            if (outputLength > Int.MAX_VALUE - array.size) {
                throw GeneralSecurityException("exceeded size limit")
            }
            outputLength += array.size
        }
        val output = ByteArray(outputLength)
        var pos = 0
        for (array in inputArrays) {
            System.arraycopy(array, 0, output, pos, array.size)
            pos += array.size
        }
        return output
    }

    @JvmStatic
    fun startVideoPlayer(context: Context, bean: RecorderFile) {
        val intent = Intent(context, VideoPlayerActivity::class.java).apply {
            putExtra("data", bean)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun openWebPage(from: LifecycleOwner, url: String?) {
        // The target page's class name travels as a String extra next to the url, and
        // FragmentAttachActivity is the activity that is launched.
        val data = bundleOf("url" to url)
        val context = ContextUtils.getContext(from)
        val intent = Intent(context, FragmentAttachActivity::class.java)
        data.putSerializable("fragmentClass", "com.garvevia.base.page.WebActivity")
        intent.putExtras(data)
        // Fragments and activities launch directly. Any other LifecycleOwner is handed to
        // ContextUtils.
        when (from) {
            is Fragment -> from.startActivity(intent, null)
            is Activity -> from.startActivity(intent, null)
            else -> ContextUtils.startActivity(from, intent, null)
        }
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun xorBuffers(result: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
        // The relative get and put calls move each buffer's position forward by length. A length
        // of 0 changes nothing.
        if ((length < 0) || x.remaining() < length || y.remaining() < length || result.remaining() < length) {
            throw IllegalArgumentException("That combination of buffers, offsets and length" +
                    " to xor result in out-of-bond accesses.")
        }
        for (i in 0..length - 1) {
            result.put((x.get().toInt() xor y.get().toInt()).toByte())
        }
    }

    @JvmStatic
    fun xorBytesWithOffset(x: ByteArray, xOffset: Int, y: ByteArray, yOffset: Int, length: Int): ByteArray {
        // The check is written as subtraction. With size 8 and length 5, xOffset 4 fails because
        // 8-5=3<4.
        if (length < 0 || (x.size - length < xOffset) || (y.size - length < yOffset)) {
            throw IllegalArgumentException("That combination of buffers, offsets and length" +
                    " to xor result in out-of-bond accesses.")
        }
        return ByteArray(length) { index ->
            (x[index + xOffset].toInt() xor y[index + yOffset].toInt()).toByte()
        }
    }

    @JvmStatic
    fun xorBytes(x: ByteArray, y: ByteArray): ByteArray {
        // Lengths must match, and then the whole of both arrays is XORed from offset 0.
        if (x.size != y.size) throw IllegalArgumentException("The lengths of x and y should match.")
        return xorBytesWithOffset(x, 0, y, 0, x.size)
    }
}
