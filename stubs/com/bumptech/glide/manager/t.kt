// Stands in for an obfuscated Glide-bundled callback interface (`com.bumptech.glide.manager.t`) that
// receives a JSON result.
package com.bumptech.glide.manager

import org.json.JSONObject

fun interface t {
    fun a(result: JSONObject)
}
