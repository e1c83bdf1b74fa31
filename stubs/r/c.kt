// Stands in for the Alipay SDK's obfuscated object-to-JSON converter (`r.c`): maps and collections
// keep their shape (as Map and List), plain values stay, and any other object becomes a JSON object
// (org.json.alipay.b), its fields written by Gson.
package r

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import org.json.JSONArray
import org.json.JSONObject

object c {
    @JvmField
    val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    @JvmStatic
    fun a(value: Any): Any = when (value) {
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { it.key.toString() to it.value?.let(::a) }
        is Collection<*> -> value.map { it?.let(::a) }
        is Array<*> -> value.map { it?.let(::a) }
        is Enum<*> -> value.name
        is CharSequence, is Number, is Boolean, is Char, is JSONObject, is JSONArray -> value
        else -> org.json.alipay.b(gson.toJson(value))
    }
}
