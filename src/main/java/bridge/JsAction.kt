package bridge

/** A JavaScript bridge action: its name and its parameters (an ArrayList<String>). */
class JsAction(@JvmField val kind: Int) {
    /**
     * Typed Any; readers cast it, params to ArrayList<String>.
     */
    @JvmField
    var name: Any? = null

    @JvmField
    var params: Any? = null
}
