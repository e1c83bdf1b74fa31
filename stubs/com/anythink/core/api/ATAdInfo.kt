// Stand-in for TopOn's com.anythink.core.api.ATAdInfo: which placement and ad format an event is about.
package com.anythink.core.api

class ATAdInfo(val placementId: String, val format: String) {
    override fun toString() = "ATAdInfo(placementId=$placementId, format=$format)"
}
