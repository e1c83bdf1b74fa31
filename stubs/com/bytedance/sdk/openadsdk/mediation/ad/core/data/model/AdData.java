// Stands in for the GroMore mediation ad data model; the app only passes it on.
package com.bytedance.sdk.openadsdk.mediation.ad.core.data.model;

public class AdData {
}
