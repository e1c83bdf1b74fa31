// Stands in for dagger.hilt.android.internal.managers.FragmentComponentManager (obfuscated name
// managers.h_2): builds a fragment's component from its activity's component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import inject.ActivityComponent;
import inject.FragmentComponentImpl;

/**
 * Builds a fragment's component once from the application component held by its activity's
 * component, unlike Hilt, which builds it as a child of the activity's component itself.
 */
public final class h_2 implements GeneratedComponentManager<Object> {
    private final Fragment fragment;
    private final Object lock = new Object();
    private volatile Object component;

    public h_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The fragment's component, created once. */
    @Override
    public Object generatedComponent() {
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
        Preconditions.checkState(host instanceof GeneratedComponentManager, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: "
                + (host == null ? null : host.getClass()));
        ActivityComponent activityComponent = (ActivityComponent) ((GeneratedComponentManager<?>) host).generatedComponent();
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
