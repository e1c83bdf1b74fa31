// Stands in for SnowPlayer's Playlist: a named, parcelable list of MusicItem; read back through the
// app's parcel creator (parcel.ParcelCreator, its fallback kind).
package snow.player.playlist

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator
import snow.player.audio.MusicItem

class Playlist(
    @JvmField val name: String?,
    @JvmField val items: List<MusicItem>,
    @JvmField val editable: Boolean
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(MusicItem.CREATOR as Parcelable.Creator<MusicItem>) ?: emptyList(),
        parcel.readByte().toInt() == 1
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeTypedList(items)
        dest.writeByte(if (editable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(4)
    }
}
