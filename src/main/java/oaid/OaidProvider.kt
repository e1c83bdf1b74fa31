package oaid

import android.os.IBinder

/** Asks a vendor's id service, reached through its binder, for the anonymous device id. */
fun interface OaidProvider {
    /**
     * service may be null, and a failed remote call throws RemoteException.
     */
    @Throws(android.os.RemoteException::class)
    fun queryId(service: IBinder?): String
}
