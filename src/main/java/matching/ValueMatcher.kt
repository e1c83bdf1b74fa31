package matching

/** Tells whether a value (a tag) is of the kind it accepts. */
interface ValueMatcher {
    /**
     * tag may be null, so implementations must handle it.
     */
    fun accepts(tag: Any?): Boolean
}
