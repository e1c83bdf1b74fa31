// Stands in for Guava's obfuscated `util.concurrent.h_2`, the TrustedFuture role: a future its owner completes.
package com.google.common.util.concurrent;

public class h_2<V> extends p<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
