package app.image.decode

import android.graphics.ImageDecoder
import app.image.options.DecodeOptions
import kotlin.math.min

/**
 * Once the header is read, shrinks the decoded size to fit [maxWidth] x [maxHeight] with the same
 * aspect (never enlarging; a non-positive limit means no limit) and picks the allocator from [options].
 */
class ResizeHeaderListener(
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val options: DecodeOptions
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = if (options.allowHardware) ImageDecoder.ALLOCATOR_DEFAULT else ImageDecoder.ALLOCATOR_SOFTWARE
        val width = info.size.width
        val height = info.size.height
        // Example: a 4000x3000 image with limits 1000x1000 gets scale 0.25, so it decodes at
        // 1000x750.
        val scale = min(
            if (maxWidth > 0) maxWidth.toFloat() / width else 1f,
            if (maxHeight > 0) maxHeight.toFloat() / height else 1f
        )
        // maxOf(1, ...) keeps a very thin image from a zero side, which setTargetSize rejects.
        if (scale < 1f) decoder.setTargetSize(maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()))
    }
}
