// Stand-in for TopOn's Baidu network init manager com.anythink.network.baidu.BaiduATInitManager: keeps the
// Baidu config and the app's privacy controller; no Baidu SDK is loaded.
package com.anythink.network.baidu

import com.baidu.mobads.sdk.api.BDAdConfig

class BaiduATInitManager private constructor() {
    var adConfig: BDAdConfig? = null
        private set

    /** The privacy controller the app handed over. */
    var customController: Any? = null
        private set

    fun setBDAdConfigBuilder(builder: BDAdConfig.Builder) {
        adConfig = builder.build()
    }

    fun setBaiduATCustomController(controller: Any) {
        customController = controller
    }

    companion object {
        private val instance = BaiduATInitManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
