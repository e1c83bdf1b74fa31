package com.garvevia.base.data.net

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a boolean the server may send as true/false, 0/1 or "true"/"1"; a null reads as the
 * default [kind] selects (0: false, otherwise true), so a missing switch never breaks parsing.
 */
class NullSafeTypeAdapter(val kind: Int) : TypeAdapter<Boolean>() {

    /**
     * A string reads true only for "true" (any case) or "1" after trimming; "yes" or "0" read
     * false.
     */
    override fun read(reader: JsonReader): Boolean = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            kind != 0
        }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        // Any nonzero number is true, e.g. 2 or 0.5.
        JsonToken.NUMBER -> reader.nextDouble() != 0.0
        else -> reader.nextString().trim().let { it.equals("true", true) || it == "1" }
    }

    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) out.nullValue() else out.value(value)
    }
}
