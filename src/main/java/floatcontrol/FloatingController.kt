package floatcontrol

/**
 * Controls one float: [show] puts it on screen, [hide] takes it off and [dismiss] also forgets it.
 */
interface FloatingController {
    fun show()

    fun hide()

    fun dismiss()

    fun state(): State

    /**
     * A fun interface, so the state can be given as a lambda that is read anew on each isShow
     * call.
     */
    fun interface State {
        fun isShow(): Boolean
    }
}
