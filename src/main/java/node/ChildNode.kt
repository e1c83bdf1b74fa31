package node

/**
 * A selectable child view of a [ParentNodeAdapter]; [host] is the parent it is attached to, or
 * null while detached.
 */
interface ChildNode {
    /**
     * Null whenever the child is detached from its parent.
     */
    val host: Any?
}
