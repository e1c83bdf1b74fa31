/*
 * Maps an integer fixed at construction to a factory whose get() returns a new object on every
 * call. Indexes 0 to 15 come from the numbered CollectionProvider methods. Indexes 16 to 26 give
 * Guava immutable-collection builders, a LinkedHashMultiset or a LinkedHashMap. Because it
 * implements the raw Supplier type, callers receive Object and must cast to the type their index
 * implies.
 */
package com.bytedance.sdk.gromore.collect;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.LinkedHashMultiset;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

/**
 * Raw Supplier, so get() is typed Object and the compiler checks no element or builder type.
 */
public final class CollectionSupplier implements Supplier {

    /**
     * Selector read by every get() call; it is final, so one instance keeps taking the same switch
     * branch.
     */
    public final int index;

    /**
     * Any int is accepted with no range check, so an out-of-range value only shows up later as the
     * default branch in get().
     */
    public CollectionSupplier(int i) {
        this.index = i;
    }

    // The index picks which collection or builder a call to get() creates.
    @Override
    public Object get() {
        switch (this.index) {
            case 0 :
                // Indexes 0 through 15 each call the CollectionProvider method with the same
                // number.
                return CollectionProvider.createCollection0();
            case 1 :
                return CollectionProvider.createCollection1();
            case 2 :
                return CollectionProvider.createCollection2();
            case 3 :
                return CollectionProvider.createCollection3();
            case 4 :
                return CollectionProvider.createCollection4();
            case 5 :
                return CollectionProvider.createCollection5();
            case 6 :
                return CollectionProvider.createCollection6();
            case 7 :
                return CollectionProvider.createCollection7();
            case 8 :
                return CollectionProvider.createCollection8();
            case 9 :
                return CollectionProvider.createCollection9();
            case 10 :
                return CollectionProvider.createCollection10();
            case 11 :
                return CollectionProvider.createCollection11();
            case 12 :
                return CollectionProvider.createCollection12();
            case 13 :
                return CollectionProvider.createCollection13();
            case 14 :
                return CollectionProvider.createCollection14();
            case 15 :
                return CollectionProvider.createCollection15();
            case 16 :
                // Most indexes from 16 to 26 return a fresh Guava builder; the caller fills it and
                // calls build(), and no builder is shared between calls.
                return ImmutableRangeMap.builder();
            case 17 :
                return ImmutableList.builder();
            case 18 :
                return ImmutableSet.builder();
            case 19 :
                return ImmutableRangeSet.builder();
            case 20 :
                // Index 20 returns a mutable multiset that keeps insertion order, not a builder.
                return LinkedHashMultiset.create();
            // The argument 4 is the builder's expected size.
            case 21 :
                return ImmutableMap.builderWithExpectedSize(4);
            case 22 :
                return ImmutableListMultimap.builder();
            case 23 :
                return ImmutableSetMultimap.builder();
            case 24 :
                // Index 24 returns an empty raw mutable map that keeps insertion order.
                return new LinkedHashMap();
            case 25 :
                return ImmutableMultiset.builder();
            case 26 :
                return ImmutableMultimap.builder();
            // Any index outside 0 to 26, negative ones included, falls through to a new
            // ImmutableSortedMap builder in natural key order and never throws.
            default :
                return ImmutableSortedMap.naturalOrder();
        }
    }
}
