// Stands in for dagger.hilt.EntryPoints (obfuscated name a0.f_2 in the decompiled tree).
package a0;

import l7.b;

public final class f_2 {
    private f_2() {}

    /**
     * EntryPoints.get: the entry point of a component, or of the component a component manager
     * (e.g. the application) holds.
     */
    public static <T> T e(Object component, Class<T> entryPoint) {
        if (component instanceof b) {
            return e(((b) component).c(), entryPoint);
        }
        if (!entryPoint.isInstance(component)) {
            throw new IllegalStateException(
                    "Given component holder " + component + " does not implement " + entryPoint.getName());
        }
        return entryPoint.cast(component);
    }
}
