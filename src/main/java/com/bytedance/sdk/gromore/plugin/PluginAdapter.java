/*
 * Wraps one SparseArray parcel and reads it two ways: as a value set for the format and converter,
 * and through AdapterConfig for priority, type, score, weight, request id and mediation result.
 * The getters only read; those based on the value set return 0 or null when it is null.
 */
package com.bytedance.sdk.gromore.plugin;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.convert.FunctionConverter;
import com.bytedance.sdk.openadsdk.mediation.ad.core.data.model.AdData;
import com.bytedance.sdk.openadsdk.mediation.core.config.AdapterConfig;
import com.bytedance.sdk.openadsdk.mediation.core.config.MediationResult;

import java.util.function.Function;

import com.bykv.vk.openvk.api.proto.d;

public class PluginAdapter {

    private AdapterConfig adapter;

    private PluginValueSet valueSet;

    public PluginAdapter(SparseArray<Object> parcel) {
        // Both fields are built from the same parcel, so they describe one adapter.
        valueSet = d.e(parcel);
        adapter = new AdapterConfig(parcel);
    }

    public int getPriority() {
        return adapter.getPriority();
    }

    public int getType() {
        return adapter.getType();
    }

    public int getFormat() {
        return valueSet != null ? valueSet.intValue(3) : 0;
    }

    public AdData getAdData() {
        // Calls getMediationResult twice and returns null when the adapter or its mediation result
        // is null.
        return getMediationResult() != null ? getMediationResult().getAdData() : null;
    }

    public Function<SparseArray<Object>, Object> getConverter() {
        if (valueSet != null) {
            // Turns the object stored under key 8302 into a Function using FunctionConverter.
            return FunctionConverter.toFunction(valueSet.objectValue(8302, Object.class));
        }
        return null;
    }

    public String getRequestId() {
        return adapter.getRequestId();
    }

    public MediationResult getMediationResult() {
        return adapter != null ? adapter.getMediationResult() : null;
    }

    public float getScore() {
        return adapter.getScore();
    }

    public float getWeight() {
        return adapter.getWeight();
    }
}
