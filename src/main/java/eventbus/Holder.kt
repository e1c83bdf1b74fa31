package eventbus

/** A mutable box for one value, shared between the code that fills it and the code that reads it. */
class Holder @JvmOverloads constructor(@JvmField var value: Any? = null)
