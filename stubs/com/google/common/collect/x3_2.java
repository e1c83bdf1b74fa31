// Stands in for Guava's obfuscated `collect.x3_2`: an ImmutableMultiset builder made with an expected size.
package com.google.common.collect;

public final class x3_2 extends ImmutableMultiset.Builder<Object> {
    /** The expected size is a capacity hint only; the real builder grows as needed. */
    public final int expectedSize;

    public x3_2(int expectedSize) {
        super();
        this.expectedSize = expectedSize;
    }
}
