// Stands in for an R8-merged class of library preconditions (obfuscated name com.bumptech.glide.c):
// guava's MathPreconditions checks.
package com.bumptech.glide;

public final class c {
    private c() {}

    /** checkNoOverflow: throws ArithmeticException when [condition] is false. */
    public static void f(long a, long b, String methodName, boolean condition) {
        if (!condition) {
            throw new ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")");
        }
    }

    /** checkNonNegative: [x] when it is not negative. */
    public static long g(String role, long x) {
        if (x < 0) {
            throw new IllegalArgumentException(role + " (" + x + ") must be >= 0");
        }
        return x;
    }
}
