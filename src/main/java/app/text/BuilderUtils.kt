package app.text

/**
 * A null value appends "null", as StringBuilder does.
 */
object BuilderUtils {
    /** The text of [builder] after appending [value] and [tail]. */
    @JvmStatic
    fun appendTail(builder: StringBuilder, value: String?, tail: String): String = builder.append(value).append(tail).toString()
}
