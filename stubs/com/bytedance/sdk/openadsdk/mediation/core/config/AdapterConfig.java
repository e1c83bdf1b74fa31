// Stands in for the GroMore adapter config: the adapter's settings read from its value parcel.
package com.bytedance.sdk.openadsdk.mediation.core.config;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import com.bykv.vk.openvk.api.proto.d;

public class AdapterConfig {
    public static final int KEY_PRIORITY = 1;
    public static final int KEY_TYPE = 2;
    public static final int KEY_REQUEST_ID = 4;
    public static final int KEY_SCORE = 5;
    public static final int KEY_WEIGHT = 6;
    public static final int KEY_RESULT = 7;

    private final PluginValueSet values;

    public AdapterConfig(SparseArray<Object> parcel) {
        values = d.e(parcel);
    }

    public int getPriority() {
        return values.intValue(KEY_PRIORITY);
    }

    public int getType() {
        return values.intValue(KEY_TYPE);
    }

    public String getRequestId() {
        return values.objectValue(KEY_REQUEST_ID, String.class);
    }

    public MediationResult getMediationResult() {
        return values.objectValue(KEY_RESULT, MediationResult.class);
    }

    public float getScore() {
        return floatValue(KEY_SCORE);
    }

    public float getWeight() {
        return floatValue(KEY_WEIGHT);
    }

    private float floatValue(int key) {
        Number value = values.objectValue(key, Number.class);
        return value != null ? value.floatValue() : 0f;
    }
}
