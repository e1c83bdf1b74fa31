package callback

/** An action bound to a click; [run] is the same action under the name Runnable-style callers use. */
interface ActionCallback {
    fun onAction()

    /**
     * The default forwards to onAction, so implementers override only onAction.
     */
    fun run() = onAction()
}
