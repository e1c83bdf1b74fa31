package loader

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Handles file:///android_asset/ uris, fetching the asset through [resolver]. */
class AssetFetcher(private val assets: AssetManager, private val resolver: Resolver) : Fetcher {
    /**
     * Only file uris whose first path segment is android_asset are handled.
     */
    override fun handles(model: Uri): Boolean =
        model.scheme == ContentResolver.SCHEME_FILE && model.pathSegments.firstOrNull() == "android_asset"

    override fun fetch(model: Uri): DataFetcher<*> =
        resolver.createAssetFetcher(assets, model.toString().substring(PREFIX.length))

    private companion object {
        const val PREFIX = "file:///android_asset/"
    }
}
