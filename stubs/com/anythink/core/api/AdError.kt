// Stand-in for TopOn's com.anythink.core.api.AdError: why a load or show failed.
package com.anythink.core.api

class AdError(val code: String, val desc: String) {
    fun getFullErrorInfo() = "code:$code, desc:$desc"

    override fun toString() = getFullErrorInfo()
}
