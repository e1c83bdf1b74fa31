package floatlistener

import com.petterp.floatingx.view.FxBasicContainerView
import com.petterp.floatingx.view.FxViewHolder

/**
 * Lifecycle of one float: its layout is inflated once ([initView]), then its window is attached and
 * detached as it is shown and hidden.
 */
interface FloatViewLifecycle {
    fun initView(holder: FxViewHolder)

    /**
     * Empty defaults, so a listener needs only initView.
     */
    fun attach(view: FxBasicContainerView) {}

    fun detached(view: FxBasicContainerView) {}
}
