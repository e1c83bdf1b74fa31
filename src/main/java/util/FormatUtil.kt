package util

/**
 * For example, join("id=", -5) gives "id=-5".
 */
object FormatUtil {
    /** [prefix] followed by the decimal text of [value]. */
    @JvmStatic
    fun join(prefix: String, value: Long): String = prefix + value
}
