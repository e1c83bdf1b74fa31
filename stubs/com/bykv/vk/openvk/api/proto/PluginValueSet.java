// Stands in for the Pangle (CSJ) plugin API value set: values by int key.
package com.bykv.vk.openvk.api.proto;

public interface PluginValueSet {
    int intValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
