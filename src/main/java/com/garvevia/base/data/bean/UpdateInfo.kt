/*
 * Holds version, channel and status data, where url and content may be null.
 */
package com.garvevia.base.data.bean

data class UpdateInfo(
    val version_name: String,
    val version_code: Int,
    val channel_name: String,
    val status: Int,
    val url: String?,
    val content: String?
)
