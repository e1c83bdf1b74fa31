// Stands in for the Alipay SDK's obfuscated JSON type check (`a.a`): whether a class is a JSON object.
package a

import org.json.JSONObject

object a_2 {
    @JvmStatic
    fun g(type: Class<*>): Boolean = JSONObject::class.java.isAssignableFrom(type)
}
