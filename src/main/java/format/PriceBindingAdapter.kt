package format

import android.widget.TextView
import java.math.BigDecimal

object PriceBindingAdapter {
    /** Same as price.PriceBindingAdapter.setPrice. */
    @JvmStatic
    fun setPrice(view: TextView, amount: BigDecimal?) = price.PriceBindingAdapter.setPrice(view, amount)
}
