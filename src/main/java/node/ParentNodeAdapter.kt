package node

/**
 * Parent of a row of [ChildNode]s: a tap on a child selects the item at the child's position,
 * unless the selection [NodeAdapter] is busy.
 */
class ParentNodeAdapter(val adapter: NodeAdapter) {
    val children: MutableList<ChildNode> = ArrayList()

    /** The items behind the children, the selection state and its listeners. */
    class NodeAdapter {
        val listeners: MutableList<((Int) -> Unit)?> = ArrayList()
        val items = Items()
        /** A selection change still being applied; taps wait until it is cleared. */
        var pendingTask: Runnable? = null
        var selectOptions = 0
        // -1 means nothing is selected yet.
        var selected = -1
            private set
        private var selecting = false

        fun isBusy(): Boolean = selecting

        /** Selects [position]; [notify] tells the listeners, newest first. */
        fun selectItem(position: Int, options: Int, notify: Boolean) {
            // selecting is true only during this call, so isBusy reports a listener that re-enters
            // the selection.
            selecting = true
            selectOptions = options
            selected = position
            // asReversed is a view that gives the newest listener first; null entries are skipped.
            if (notify) listeners.asReversed().forEach { it?.invoke(position) }
            selecting = false
        }
    }

    class Items : ArrayList<Any?>() {
        /**
         * A position out of range gives null instead of throwing.
         */
        fun itemAt(position: Int): Any? = getOrNull(position)
    }
}
