// Stands in for Guava's obfuscated `collect.bc`: an ImmutableMultimap builder.
package com.google.common.collect;

public final class bc extends ImmutableMultimap.Builder<Object, Object> {
}
