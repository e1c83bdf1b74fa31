package price

import android.widget.TextView
import java.math.BigDecimal

object PriceBindingAdapter {
    /** Shows [price] without trailing zeros (19.90 as "19.9", 30.00 as "30"); no price shows nothing. */
    @JvmStatic
    fun setPrice(view: TextView, price: BigDecimal?) {
        // toPlainString avoids "1E+2", which stripTrailingZeros gives for 100.00.
        view.text = price?.stripTrailingZeros()?.toPlainString() ?: ""
    }
}
