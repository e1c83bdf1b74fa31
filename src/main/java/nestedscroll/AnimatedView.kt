package nestedscroll

/** A view redrawn on each animation frame (RunnableTask kind 12 posts the redraw). */
interface AnimatedView {
    /**
     * Called once per animation frame, by the task that kind 12 posts.
     */
    fun invalidate()
}
