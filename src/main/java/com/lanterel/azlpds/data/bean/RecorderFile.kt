/*
 * Serializable record of one recorded file; every field is a string.
 */
package com.lanterel.azlpds.data.bean

import java.io.Serializable

data class RecorderFile(
    val name: String,
    val time: String,
    val size: String,
    val path: String
) : Serializable
