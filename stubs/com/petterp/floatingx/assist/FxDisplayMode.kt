// Stands in for FloatingX's com.petterp.floatingx.assist.FxDisplayMode: whether a float may be dragged.
package com.petterp.floatingx.assist

enum class FxDisplayMode {
    /** Clickable and draggable. */
    Normal,

    /** Clickable only, never moved by touch. */
    ClickOnly
}
