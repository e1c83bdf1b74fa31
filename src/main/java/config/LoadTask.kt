package config

/** A loading step run on a worker while another thread waits for it. */
fun interface LoadTask {
    /**
     * A fun interface, so a Kotlin lambda can be passed wherever a LoadTask is wanted.
     */
    fun run()
}
