// Stands in for the GroMore SDK's collection factories next to CollectionSupplier: each call makes a new,
// empty collection of one fixed kind (indexes 0-15 of the supplier).
package com.bytedance.sdk.gromore.collect;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.TreeMultiset;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;

public final class CollectionProvider {
    private CollectionProvider() {
    }

    public static Object createCollection0() { return new ArrayList<>(); }
    public static Object createCollection1() { return new HashSet<>(); }
    public static Object createCollection2() { return new LinkedHashSet<>(); }
    public static Object createCollection3() { return new TreeSet<>(); }
    public static Object createCollection4() { return new LinkedList<>(); }
    public static Object createCollection5() { return new HashMap<>(); }
    public static Object createCollection6() { return new TreeMap<>(); }
    public static Object createCollection7() { return new ArrayDeque<>(); }
    public static Object createCollection8() { return ArrayListMultimap.create(); }
    public static Object createCollection9() { return HashMultimap.create(); }
    public static Object createCollection10() { return LinkedListMultimap.create(); }
    public static Object createCollection11() { return HashMultiset.create(); }
    public static Object createCollection12() { return TreeMultiset.create(); }
    public static Object createCollection13() { return HashBasedTable.create(); }
    public static Object createCollection14() { return ImmutableMap.builder(); }
    public static Object createCollection15() { return ImmutableBiMap.builder(); }
}
