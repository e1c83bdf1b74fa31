// Stands in for dagger.hilt.android.internal.managers.ActivityComponentManager (obfuscated name
// managers.b): builds an activity's component from the application's component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.app.Application;

import app.inject.AppComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import inject.ActivityComponent;

/**
 * Builds an activity's component once, directly from the application's component, unlike Hilt,
 * which builds it through an activity-retained component kept across configuration changes.
 */
public final class b implements GeneratedComponentManager<Object> {
    private final Activity activity;
    private final Object lock = new Object();
    private volatile Object component;
    private final j_2 savedStateHolder = new j_2();

    public b(Activity activity) {
        this.activity = activity;
    }

    /** The activity's component, created once. */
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

    /** The activity's saved-state holder. */
    public j_2 b() {
        return savedStateHolder;
    }

    private Object createComponent() {
        Application application = activity.getApplication();
        if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
                    + (application == null ? "Did you try to access the component before onCreate()?"
                    : "Found: " + application.getClass()));
        }
        return new ActivityComponent((AppComponent) ((GeneratedComponentManager<?>) application).generatedComponent());
    }
}
