// Stands in for Guava's obfuscated `util.concurrent.p`, the AbstractFuture role: the real AbstractFuture, with its
// outcome mirrored in the public field q (the value, or a `c` holding the failure) for the fast path.
package com.google.common.util.concurrent;

import futures.FailureAccess;

public abstract class p<V> extends AbstractFuture<V> implements FailureAccess {
    public volatile Object q;

    @Override
    protected boolean set(V value) {
        if (!super.set(value)) return false;
        q = value;
        return true;
    }

    @Override
    protected boolean setException(Throwable throwable) {
        if (!super.setException(throwable)) return false;
        q = new c(throwable);
        return true;
    }

    @Override
    public Throwable fastPathFailure() {
        Object state = q;
        return state instanceof c ? ((c) state).a : null;
    }
}
