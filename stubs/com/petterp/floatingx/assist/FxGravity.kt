// Stands in for FloatingX's com.petterp.floatingx.assist.FxGravity: where a float sits on the screen.
package com.petterp.floatingx.assist

import android.view.Gravity

enum class FxGravity(val gravity: Int) {
    CENTER(Gravity.CENTER),
    RIGHT_OR_CENTER(Gravity.END or Gravity.CENTER_VERTICAL)
}
