// Stands in for the Pangle SDK's FunctionConverter: turns a bridge object into a Function over value arrays.
package com.bytedance.sdk.openadsdk.convert;

import android.util.SparseArray;

import java.util.function.Function;

public final class FunctionConverter {
    private FunctionConverter() {
    }

    /** The object itself when it is such a Function, otherwise null. */
    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> toFunction(Object bridge) {
        return bridge instanceof Function ? (Function<SparseArray<Object>, Object>) bridge : null;
    }
}
