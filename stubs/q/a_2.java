// Stands in for the Hilt internals dagger.hilt.android.internal.Contexts / FragmentGetContextFix and
// the application provider (obfuscated name q.a_2).
package q;

import android.content.Context;

public final class a_2 {
    private a_2() {}

    /**
     * FragmentGetContextFix.isFragmentGetContextFixDisabled: true only when the application's
     * component opts out of the fix (a boolean entry point); this app's component declares no
     * opt-out, so a detached Hilt fragment's getContext() answers null as the fix requires.
     */
    public static boolean B(Context context) {
        return false;
    }

    /** The running Application (ActivityThread.currentApplication()). */
    public static Object y() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No current application", e);
        }
    }
}
