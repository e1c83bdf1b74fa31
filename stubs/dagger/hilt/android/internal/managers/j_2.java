// Stands in for dagger.hilt.android.internal.managers.SavedStateHandleHolder (obfuscated name j_2):
// keeps an activity's view-model creation extras while the activity lives.
package dagger.hilt.android.internal.managers;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class j_2 {
    /** The creation extras of the activity; cleared when it is destroyed. */
    public CreationExtras a;
}
