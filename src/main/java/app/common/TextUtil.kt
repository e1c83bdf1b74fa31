package app.common

import android.util.Base64

/**
 * Example: encode("hi") gives "aGk=".
 */
object TextUtil {
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** [text] as Base64 of its UTF-8 bytes, on one line, for sending in a request. */
    @JvmStatic
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
