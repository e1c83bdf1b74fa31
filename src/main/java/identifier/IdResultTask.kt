package identifier

import callbacks.ResultListener

/** Answers [listener] with the id read from a vendor service ([source]: 0 Honor, 1 Huawei). */
class IdResultTask(private val listener: ResultListener, private val id: String?, val source: Int) : Runnable {
    override fun run() {
        // A null id is passed on as it is, so the listener must accept null.
        listener.onOAIDGetComplete(id)
    }
}
