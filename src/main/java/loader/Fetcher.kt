package loader

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Builds the data fetcher for a model it handles. */
interface Fetcher {
    fun handles(model: Uri): Boolean

    /**
     * Call this only after handles returned true for the same model.
     */
    fun fetch(model: Uri): DataFetcher<*>
}
