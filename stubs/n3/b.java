// Stands in for an obfuscated library singleton holder (n3.b); its instance is
// what DependencyProvider kind 1 hands out.
package n3;

public final class b {
    private b() {}

    /** The shared instance. */
    public static final Object a = new Object();
}
