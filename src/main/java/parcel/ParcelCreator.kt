/*
 * Provides Parcelable.Creator logic for five types from one class, with kind choosing which type
 * createFromParcel reads and newArray allocates. Each branch reads fields in a fixed order that
 * must match the order the writer used, or every later field is misread. Kinds 0–3 are handled
 * explicitly, and any other kind reads a Playlist.
 */
package parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.garvevia.commonbase.bean.MemberUserInfo
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import com.nopever.viewx.data.DialogConfig

import snow.player.appwidget.AppWidgetPlayerState
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            // !! throws if the fourth string is null, and valueOf throws IllegalArgumentException
            // if it names no LoginType constant.
            0 -> return MemberUserInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                LoginType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
            )
            // Booleans arrive as ints, and any nonzero value reads as true.
            1 -> return DialogConfig(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
            )
            2 -> return AppWidgetPlayerState(parcel)
            3 -> {
                // Fields are set after construction in read order; x is true only for byte 1, so
                // any other byte reads as false.
                val value = MusicItem(0)
                value.q = parcel.readString()
                value.r = parcel.readString()
                value.s = parcel.readString()
                value.t = parcel.readString()
                value.u = parcel.readString()
                value.v = parcel.readString()
                value.w = parcel.readInt()
                value.x = parcel.readByte().toInt() == 1
                value.y =
                    parcel.readParcelable<Bundle>(Thread.currentThread().contextClassLoader)
                // Optional versioned trailer; rewind when it is absent
                val dataPosition = parcel.dataPosition()
                // Example: if the next string is "v1", one more byte sets z. Otherwise the
                // position is restored, undoing the string read, and z stays as constructed.
                if ("v1" == parcel.readString()) {
                    value.z = parcel.readByte().toInt() == 1
                } else {
                    parcel.setDataPosition(dataPosition)
                }
                return value
            }
        }
        // Any kind outside 0–3 falls through to Playlist.
        return Playlist(parcel)
    }

    /**
     * The element type follows the same kind mapping as createFromParcel.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (kind) {
            0 -> return arrayOfNulls<MemberUserInfo>(size)
            1 -> return arrayOfNulls<DialogConfig>(size)
            2 -> return arrayOfNulls<AppWidgetPlayerState>(size)
            3 -> return arrayOfNulls<MusicItem>(size)
            else ->
                return arrayOfNulls<Playlist>(size)
        }
    }
}
