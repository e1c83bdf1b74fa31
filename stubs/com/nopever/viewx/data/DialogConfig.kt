// Stand-in for nopever ViewX's DialogConfig (unserved library): the window settings of a
// UniversalDialogFragment, parcelled field by field in the order parcel.ParcelCreator kind 1 reads.
package com.nopever.viewx.data

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import parcel.ParcelCreator

/**
 * [className] names the binding class (with a static `inflate(LayoutInflater, ViewGroup, boolean)`)
 * the dialog shows; [layoutId] is used only when no class is named. A ratio above 0 sizes the
 * window against the screen and wins over the pixel [width]/[height] (0 = wrap content).
 */
class DialogConfig(
    var layoutId: Int = 0,
    var className: String? = null,
    var gravity: Int = Gravity.CENTER,
    var width: Int = 0,
    var height: Int = 0,
    var widthRatio: Float = 0f,
    var heightRatio: Float = 0f,
    var dimAmount: Float = 0.5f,
    var horizontalMargin: Float = 0f,
    var verticalMargin: Float = 0f,
    var cancelable: Boolean = true,
    var canceledOnTouchOutside: Boolean = true,
    var animStyle: Int = 0,
    /** When true the window is placed at [offsetX]/[offsetY] from its gravity edges. */
    var customPosition: Boolean = false,
    var fullScreen: Boolean = false,
    var offsetX: Int = 0,
    var offsetY: Int = 0,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layoutId)
        dest.writeString(className)
        dest.writeInt(gravity)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeFloat(widthRatio)
        dest.writeFloat(heightRatio)
        dest.writeFloat(dimAmount)
        dest.writeFloat(horizontalMargin)
        dest.writeFloat(verticalMargin)
        dest.writeInt(if (cancelable) 1 else 0)
        dest.writeInt(if (canceledOnTouchOutside) 1 else 0)
        dest.writeInt(animStyle)
        dest.writeInt(if (customPosition) 1 else 0)
        dest.writeInt(if (fullScreen) 1 else 0)
        dest.writeInt(offsetX)
        dest.writeInt(offsetY)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(1)
    }
}
