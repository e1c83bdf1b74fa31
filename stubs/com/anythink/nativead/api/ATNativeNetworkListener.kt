// Stand-in for TopOn's com.anythink.nativead.api.ATNativeNetworkListener: the result of a native ad request.
package com.anythink.nativead.api

import com.anythink.core.api.AdError

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()

    fun onNativeAdLoadFail(adError: AdError)
}
