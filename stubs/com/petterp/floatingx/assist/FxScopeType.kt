// Stands in for FloatingX's com.petterp.floatingx.assist.FxScopeType: the window a float lives in.
package com.petterp.floatingx.assist

enum class FxScopeType {
    /** A system overlay window (needs the overlay permission). */
    SYSTEM,

    /** A system overlay window when the overlay permission is granted; not shown otherwise. */
    SYSTEM_AUTO
}
