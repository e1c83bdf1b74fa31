package insets

import android.view.View
import androidx.core.graphics.Insets

/** Applies window insets to a view. */
interface InsetsCallback {
    /**
     * Both arguments are non-null, as the Kotlin types require.
     */
    fun applyInsets(view: View, insets: Insets)
}
