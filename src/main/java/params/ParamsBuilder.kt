package params

import android.util.SparseArray
import com.bykv.vk.openvk.api.proto.d

/** Builds a value set (values by int key) for the ad SDK's plugin calls. */
class ParamsBuilder private constructor() {
    private val values = SparseArray<Any?>()

    /**
     * Putting a key again replaces the earlier value.
     */
    fun putString(key: Int, value: String?): ParamsBuilder = apply { values.put(key, value) }

    fun putInt(key: Int, value: Int): ParamsBuilder = apply { values.put(key, value) }

    fun putClass(key: Int, value: Class<*>?): ParamsBuilder = apply { values.put(key, value) }

    /**
     * Clones the values, so later puts on this builder do not change a set already built.
     */
    fun build(): d = d.e(values.clone()) as d

    companion object {
        @JvmStatic
        fun create() = ParamsBuilder()
    }
}
