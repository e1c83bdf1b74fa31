// Stands in for dagger.hilt.internal.Preconditions (obfuscated name a0.d in the decompiled tree).
package a0;

public final class d {
    private d() {}

    /** checkState: throws IllegalStateException with the message when the expression is false. */
    public static void d(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
