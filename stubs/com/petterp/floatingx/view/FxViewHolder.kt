// Stands in for FloatingX's com.petterp.floatingx.view.FxViewHolder: gives a float's listeners its layout.
package com.petterp.floatingx.view

import android.view.View

class FxViewHolder(val view: View)
