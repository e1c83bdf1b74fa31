package futures

/** A future that can hand out its failure cause without blocking (the failureaccess role). */
interface FailureAccess {
    /** The cause when the future failed, else null (also while pending). */
    fun fastPathFailure(): Throwable?
}
