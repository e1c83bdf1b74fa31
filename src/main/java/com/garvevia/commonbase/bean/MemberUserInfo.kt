package com.garvevia.commonbase.bean

import android.os.Parcel
import android.os.Parcelable
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import parcel.ParcelCreator
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The signed-in member as the app's server answers it (api/user/login, api/user/info). Parcelled
 * field by field in constructor order, read back by [ParcelCreator] kind 0.
 */
data class MemberUserInfo(
    val user_id: Int = 0,
    /** 1 when the server has made the user a member. */
    val is_vip: Int = 0,
    val nickname: String? = null,
    val login_type: LoginType = LoginType.QQ,
    val openid: String? = null,
    val avatar: String? = null,
    val gender: Int = 0,
    /** "yyyy-MM-dd HH:mm:ss", null when never a member. */
    val member_expire_time: String? = null,
    val token: String? = null,
    val channel: String? = null,
    /** 1 normal, 0 closed. */
    val status: Int = 1,
    val create_time: String? = null,
) : Parcelable {

    /** The membership expiry in ms since the epoch, 0 when unknown. */
    val memberExpireTimeInLong: Long
        get() = member_expire_time?.let {
            // Parsed in the device's time zone, with a new formatter on each read because
            // SimpleDateFormat is not thread-safe. An unparsable time gives 0, which reads as
            // expired.
            runCatching { SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(it)?.time }.getOrNull()
        } ?: 0L

    /** A member whose membership has not expired yet. */
    val isVip: Boolean
        get() = is_vip == 1 && memberExpireTimeInLong > System.currentTimeMillis()

    /** The name shown for the member. */
    val displayName: String
        get() = nickname?.takeIf { it.isNotEmpty() } ?: "会员$user_id"

    override fun describeContents() = 0

    /**
     * The write order is the read order of ParcelCreator kind 0. A new field must go at the same
     * position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(user_id)
        dest.writeInt(is_vip)
        dest.writeString(nickname)
        // The enum is written by name, so reordering LoginType keeps old parcels readable but
        // renaming a constant does not.
        dest.writeString(login_type.name)
        dest.writeString(openid)
        dest.writeString(avatar)
        dest.writeInt(gender)
        dest.writeString(member_expire_time)
        dest.writeString(token)
        dest.writeString(channel)
        dest.writeInt(status)
        dest.writeString(create_time)
    }

    companion object {
        const val TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

        /**
         * Parcelable needs this static CREATOR field to read the class back.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(0)
    }
}
