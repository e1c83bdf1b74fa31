package samsung

import android.os.IInterface

/** Samsung's device-id service (AIDL). */
interface IDeviceIdService : IInterface {
    fun getOAID(): String?
}
