// Stands in for Guava's obfuscated `collect.k4_2`: an ImmutableMap builder made with an expected size.
package com.google.common.collect;

public final class k4_2 extends ImmutableMap.Builder<Object, Object> {
    /** The expected size is a capacity hint only; the real builder grows as needed. */
    public final int expectedSize;

    public k4_2(int expectedSize) {
        super();
        this.expectedSize = expectedSize;
    }
}
