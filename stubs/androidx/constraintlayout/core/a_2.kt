// Stands in for androidx.constraintlayout.core.a_2, a class R8 filled with outlined helpers; m() is its
// string concatenation.
package androidx.constraintlayout.core

object a_2 {
    @JvmStatic
    fun m(first: String, second: String): String = first + second
}
