// Stands in for SnowPlayer's AppWidgetPlayerState: the parcelable player state an app widget shows
// (playing or not, progress, current item, error text); read back through the app's parcel creator
// (parcel.ParcelCreator kind 2).
package snow.player.appwidget

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator
import snow.player.audio.MusicItem

class AppWidgetPlayerState(
    @JvmField val playing: Boolean,
    @JvmField val progress: Long,
    @JvmField val musicItem: MusicItem?,
    @JvmField val errorMessage: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte().toInt() == 1,
        parcel.readLong(),
        parcel.readParcelable<MusicItem>(MusicItem::class.java.classLoader),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (playing) 1 else 0)
        dest.writeLong(progress)
        dest.writeParcelable(musicItem, flags)
        dest.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(2)
    }
}
