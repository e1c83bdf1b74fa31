package meizu

/** One answer of the Meizu open-id provider: the id, its expiry (ms) and the result code (1000 = ok). */
class QueryResult(val value: Any?, val expiresAt: Long, val code: Int)
