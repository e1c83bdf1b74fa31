// Stands in for Guava's obfuscated `util.concurrent.e0_2`, the ListenableFuture role; joined to the real one.
package com.google.common.util.concurrent;

public interface e0_2<V> extends ListenableFuture<V> {
}
