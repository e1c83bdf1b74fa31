package strings

/**
 * For example, concat("a", ":", "b") gives "a:b".
 */
object FormatUtil {
    /** [first], [separator] and [last] joined; a null [first] reads "null". */
    @JvmStatic
    fun concat(first: String?, separator: String, last: String): String = first + separator + last
}
