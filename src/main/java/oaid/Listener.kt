package oaid

import android.os.IBinder

/** Called with the binder of a connected id service; answers the id it reads from it. */
interface Listener {
    /**
     * A failed binder call surfaces to the caller as a RemoteException.
     */
    @Throws(android.os.RemoteException::class)
    fun callRemote(service: IBinder?): String
}
