package app.image.options

/** How an image is decoded: [allowHardware] lets the decoder keep pixels in graphics memory. */
class DecodeOptions(val allowHardware: Boolean = false)
