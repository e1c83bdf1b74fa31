// Stands in for Android_CN_OAID's OAIDException: the failure of reading a vendor's anonymous device id.
package com.github.gzuliyujiang.oaid

class OAIDException : Exception {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
