/*
 * Pairs a fixed title with a mutable, nullable value that can be sent through a Parcel.
 */
package com.garvevia.base.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TitleValueStringBean(
    val title: String,
    var value: String? = null,
) : Parcelable
