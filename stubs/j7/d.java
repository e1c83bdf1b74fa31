// Stands in for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories (obfuscated name
// j7.d).
package j7;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class d {
    private d() {}

    /**
     * getActivityFactory: Hilt wraps the delegate so @HiltViewModel classes get their bindings; the
     * app's components declare no @HiltViewModel class (its view models take only the Application),
     * so the delegate serves every view model.
     */
    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegateFactory of " + activity);
        }
        return delegate;
    }

    /** getFragmentFactory: as {@link #a} for a fragment. */
    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegateFactory of " + fragment);
        }
        return delegate;
    }
}
