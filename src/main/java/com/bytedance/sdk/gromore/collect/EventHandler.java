/*
 * Singleton that packs a tag and a message into a SparseArray value set and passes it to one
 * static Function set through setHandler. reportEvent does nothing until a non-null function is
 * registered. The handler is static, so every caller uses the last one set.
 */
package com.bytedance.sdk.gromore.collect;

import android.util.SparseArray;

import params.ParamsBuilder;

import java.util.function.Function;

public class EventHandler implements Function {

    private EventHandler() {
    }

    /**
     * volatile makes the instance written inside the lock visible to threads doing the unlocked
     * first check.
     */
    private static volatile EventHandler instance;
    private static Function<SparseArray<Object>, Object> handler;

    @Override
    public Object apply(Object o) {
        SparseArray<Object> array = (SparseArray<Object>) o;
        return handle(array);
    }

    /**
     * Returns null for any input, so apply() yields null after its cast.
     */
    public Object handle(SparseArray<Object> array) {
        return null;
    }

    public static void setHandler(Function<SparseArray<Object>, Object> f) {
        handler = f;
    }

    public static EventHandler getInstance() {
        if (instance == null) {
            synchronized (EventHandler.class) {
                if (instance == null) {
                    instance = new EventHandler();
                }
            }
        }
        return instance;
    }

    // Packs the event into a value set and forwards it to the registered handler.
    public void reportEvent(String tag, String msg) {
        if (handler != null) {
            ParamsBuilder paramsBuilder = ParamsBuilder.create();
            paramsBuilder.putString(20000, tag);
            paramsBuilder.putString(20001, msg);
            paramsBuilder.putInt(-99999987, 10000);
            paramsBuilder.putClass(-99999985, Void.class);
            // The handler receives the built SparseArray; whatever it returns is discarded.
            handler.apply(paramsBuilder.build().sparseArray());
        }
    }
}
