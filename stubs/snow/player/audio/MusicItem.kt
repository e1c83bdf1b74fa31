// Stands in for SnowPlayer's MusicItem (a parcelable playlist entry). Field names are the obfuscated
// ones the app's parcel creator (parcel.ParcelCreator kind 3) fills: six texts q..v, a duration w,
// flag x, extras y and flag z, which is written after a "v1" trailer marker.
package snow.player.audio

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

class MusicItem(@JvmField val kind: Int) : Parcelable {
    @JvmField var q: String? = null
    @JvmField var r: String? = null
    @JvmField var s: String? = null
    @JvmField var t: String? = null
    @JvmField var u: String? = null
    @JvmField var v: String? = null
    @JvmField var w: Int = 0
    @JvmField var x: Boolean = false
    @JvmField var y: Bundle? = null
    @JvmField var z: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (text in arrayOf(q, r, s, t, u, v)) dest.writeString(text)
        dest.writeInt(w)
        dest.writeByte(if (x) 1 else 0)
        dest.writeParcelable(y, flags)
        dest.writeString("v1")
        dest.writeByte(if (z) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(3)
    }
}
