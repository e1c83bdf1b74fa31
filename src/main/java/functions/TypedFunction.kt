package functions

import org.json.JSONObject

/**
 * Turns a loaded value into the text that is cached; [kind] 16 writes a map as JSON object text,
 * every other kind uses the value's own text. Null becomes "".
 */
class TypedFunction(private val kind: Int) : (Any?) -> String {
    override fun invoke(value: Any?): String = when {
        value == null -> ""
        // Kind 16 with mapOf("a" to 1) gives {"a":1}. A list, even with kind 16, falls through to
        // its own toString.
        kind == 16 && value is Map<*, *> -> JSONObject(value).toString()
        else -> value.toString()
    }
}
