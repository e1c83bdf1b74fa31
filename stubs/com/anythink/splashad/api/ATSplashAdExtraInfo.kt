// Stand-in for TopOn's com.anythink.splashad.api.ATSplashAdExtraInfo: how a splash ad was dismissed.
package com.anythink.splashad.api

class ATSplashAdExtraInfo(val dismissType: Int) {
    companion object {
        const val DISMISS_TYPE_SKIP = 1
        const val DISMISS_TYPE_TIMEOVER = 2
    }
}
