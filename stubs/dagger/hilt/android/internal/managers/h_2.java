// Stands in for dagger.hilt.android.internal.managers.FragmentComponentManager (obfuscated name
// managers.h_2): builds a fragment's component from its activity's component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import inject.ActivityComponent;
import inject.FragmentComponentImpl;

public final class h_2 {
    private final Fragment fragment;
    private final Object lock = new Object();
    private volatile Object component;

    public h_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** generatedComponent(): the fragment's component, created once. */
    public Object c() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private Object createComponent() {
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        Activity host = fragment.getActivity();
        a0.d.d(host instanceof l7.b, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: "
                + (host == null ? null : host.getClass()));
        ActivityComponent activityComponent = (ActivityComponent) ((l7.b) host).c();
        return new FragmentComponentImpl(activityComponent.appComponent);
    }

    /** findActivity: the activity a fragment's context wrapper stands on. */
    public static Context b(k_2 context) {
        Context c = context.getBaseContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }
}
