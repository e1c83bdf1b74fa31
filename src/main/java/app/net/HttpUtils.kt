package app.net

import okhttp3.OkHttp
import okhttp3.Response

/** Header-parsing and closing helpers of the HTTP code. */
object HttpUtils {
    @JvmField
    val userAgent: String = "okhttp/" + OkHttp.VERSION

    @JvmStatic
    fun closeQuietly(response: Response) {
        try {
            response.close()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Index of the first [delimiter] in [input] from [startIndex] up to [endIndex]; bit 4 of
     * [defaults] takes the end of [input] as [endIndex]. The limit itself when there is none.
     */
    @JvmStatic
    fun indexOfDelimiter(input: String, delimiter: Char, startIndex: Int, endIndex: Int, defaults: Int): Int {
        // Example: defaults 4 with endIndex 0 searches to the end of input from startIndex.
        val end = if (defaults and 4 != 0) input.length else endIndex
        return delimiterOffset(input, startIndex, end, delimiter)
    }

    /** Index of the first [delimiter] in [input] within [startIndex] until [endIndex], or [endIndex]. */
    @JvmStatic
    fun delimiterOffset(input: String, startIndex: Int, endIndex: Int, delimiter: Char): Int {
        for (i in startIndex until endIndex) if (input[i] == delimiter) return i
        // With no delimiter the result is endIndex, so callers can use it as a substring end.
        return endIndex
    }

    /** [input] from [startIndex] until [endIndex] without the spaces, tabs and line breaks at both ends. */
    @JvmStatic
    fun trimmedSubstring(startIndex: Int, endIndex: Int, input: String): String {
        var start = startIndex
        var end = endIndex
        // The same whitespace set is trimmed at both ends; an all-blank range gives "".
        while (start < end && input[start] in " \t\r\n\u000c") start++
        while (end > start && input[end - 1] in " \t\r\n\u000c") end--
        return input.substring(start, end)
    }
}
