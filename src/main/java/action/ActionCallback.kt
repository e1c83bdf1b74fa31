package action

/** A step the user asks for, e.g. the guide's "next" button. */
interface ActionCallback {
    /**
     * Each call moves the user on by one step.
     */
    fun advance()
}
