// Stands in for the GroMore mediation result: the ad data a load produced.
package com.bytedance.sdk.openadsdk.mediation.core.config;

import com.bytedance.sdk.openadsdk.mediation.ad.core.data.model.AdData;

public class MediationResult {
    private final AdData adData;

    public MediationResult(AdData adData) {
        this.adData = adData;
    }

    public AdData getAdData() {
        return adData;
    }
}
