package bindingadapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Image binding adapters. */
object ImageBindingAdapter {
    /** Loads [url] with Glide; [placeholder] shows while loading and when there is no image. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
        // The same drawable is shown while loading, on a failed load and for a null url.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).fallback(placeholder).into(view)
    }
}
