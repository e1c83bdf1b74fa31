// Stands in for the Alipay SDK's obfuscated JSON-to-object converter (`r.b`): parsed JSON (or a raw,
// unbracketed text) becomes an object of the wanted type; the mapping is Gson's.
package r

import java.lang.reflect.Type

object b {
    /** [json] as [type]: a raw text asked for as String is kept as it is, anything else is read by Gson. */
    @JvmStatic
    fun a(json: Any, type: Type): Any? =
        if (json is String && type == String::class.java) json else c.gson.fromJson<Any?>(json.toString(), type)
}
