// Stands in for dagger.hilt.internal.GeneratedComponentManager (obfuscated name l7.b in the decompiled tree).
package l7;

public interface b {
    /** generatedComponent(): the component this holder manages. */
    Object c();
}
