// Stands in for an obfuscated Glide-bundled holder (`com.bumptech.glide.manager.u`) used as a crash
// upload request: [s] the url, [t] the body, [r] whether the body is sent encrypted.
package com.bumptech.glide.manager

import org.json.JSONObject

class u_2(@JvmField val kind: Int) {
    @JvmField
    var s: String = ""

    @JvmField
    var t: JSONObject? = null

    @JvmField
    var r: Boolean = false
}
