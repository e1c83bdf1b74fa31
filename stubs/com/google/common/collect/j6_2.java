// Stands in for Guava's obfuscated `collect.j6_2`: an ImmutableSortedMap builder in natural key order.
package com.google.common.collect;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j6_2 extends ImmutableSortedMap.Builder<Comparable, Object> {
    public j6_2() {
        super(Ordering.natural());
    }
}
