/*
 * Turns a binder into IDeviceIdService. An object in the same process is used directly; otherwise
 * a proxy turns each getOAID call into a binder transaction.
 */
package samsung

import android.os.IBinder
import android.os.Parcel

/** AIDL client side of Samsung's device-id service. */
object DeviceIdServiceStub {
    private const val DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService"
    private const val TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION

    @JvmStatic
    fun asInterface(binder: IBinder?): IDeviceIdService? {
        if (binder == null) return null
        return binder.queryLocalInterface(DESCRIPTOR) as? IDeviceIdService ?: Proxy(binder)
    }

    private class Proxy(private val remote: IBinder) : IDeviceIdService {
        override fun asBinder(): IBinder = remote

        override fun getOAID(): String? {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                // Sends the interface token, then readException rethrows any failure the service
                // reported before the string is read.
                remote.transact(TRANSACTION_GET_OAID, data, reply, 0)
                reply.readException()
                return reply.readString()
            } finally {
                // The parcels are recycled even when the transaction throws.
                reply.recycle()
                data.recycle()
            }
        }
    }
}
