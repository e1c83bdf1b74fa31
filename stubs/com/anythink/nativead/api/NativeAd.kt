// Stand-in for TopOn's com.anythink.nativead.api.NativeAd: rendering puts a plain "广告" label into the
// container, no real creative.
package com.anythink.nativead.api

import android.view.ViewGroup
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK

class NativeAd(val adInfo: ATAdInfo) {

    fun renderAdContainer(container: ViewGroup) {
        container.removeAllViews()
        container.addView(TextView(container.context).apply { text = "广告" })
        ATSDK.recordShow(adInfo)
    }
}
