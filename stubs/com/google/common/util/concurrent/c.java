// Stands in for Guava's obfuscated `util.concurrent.c`, the AbstractFuture.Failure role: the stored cause of a
// failed future.
package com.google.common.util.concurrent;

public final class c {
    public final Throwable a;

    public c(Throwable a) {
        this.a = a;
    }
}
