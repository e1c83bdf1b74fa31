// Stand-in for the Baidu Mobads SDK's com.baidu.mobads.sdk.api.BDAdConfig: the extra parameters the app
// passes to the Baidu ad network.
package com.baidu.mobads.sdk.api

class BDAdConfig private constructor(val extraParams: Map<String, String>) {

    class Builder {
        private val extras = LinkedHashMap<String, String>()

        fun putExtraParam(key: String, value: String): Builder {
            extras[key] = value
            return this
        }

        fun build() = BDAdConfig(LinkedHashMap(extras))
    }
}
