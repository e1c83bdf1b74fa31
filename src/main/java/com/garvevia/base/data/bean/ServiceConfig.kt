package com.garvevia.base.data.bean

/**
 * One switch of the app's services from the server: [key_name] names the service (e.g. "splash_ad"),
 * [is_delivery] tells whether it is delivered to this device and channel.
 */
data class ServiceConfig(
    val key_name: String = "",
    val is_delivery: Boolean = false
)
