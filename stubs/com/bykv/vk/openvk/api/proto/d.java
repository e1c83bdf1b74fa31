// Stands in for the R8-renamed `kotlin.sequences.d`, which holds the Pangle value-set factory `e`: a
// PluginValueSet read from a SparseArray. It lives in the Pangle proto package because Robolectric loads
// kotlin.* outside its sandbox, where the factory could not name the sandbox's classes.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public final class d implements PluginValueSet {
    private final SparseArray<Object> values;

    private d(SparseArray<Object> values) {
        this.values = values != null ? values : new SparseArray<>();
    }

    public static PluginValueSet e(SparseArray<Object> values) {
        return new d(values);
    }

    /** The backing array. */
    public SparseArray<Object> sparseArray() {
        return values;
    }

    @Override
    public int intValue(int key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public <T> T objectValue(int key, Class<T> type) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
