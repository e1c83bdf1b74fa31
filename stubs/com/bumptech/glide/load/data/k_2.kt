// Stands in for an obfuscated merged Glide asset fetcher (`com.bumptech.glide.load.data.k`): kind 1
// opens the asset as a stream, any other kind as a file descriptor; loading and cancelling are the
// real Glide AssetPathFetcher's.
package com.bumptech.glide.load.data

import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import java.io.Closeable
import java.io.InputStream

class k_2(assets: AssetManager?, path: String?, private val kind: Int) : AssetPathFetcher<Any>(assets, path) {
    override fun loadResource(assetManager: AssetManager, path: String): Any =
        if (kind == 1) assetManager.open(path) else assetManager.openFd(path)

    override fun close(data: Any) = (data as Closeable).close()

    override fun getDataClass(): Class<Any> =
        @Suppress("UNCHECKED_CAST") (if (kind == 1) InputStream::class.java else AssetFileDescriptor::class.java) as Class<Any>
}
