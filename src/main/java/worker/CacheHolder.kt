package worker

import java.util.concurrent.ConcurrentHashMap

/** Device ids read so far, by kind ("oaid", "vaid", "aaid"). */
class CacheHolder {
    private val ids = ConcurrentHashMap<String, String>()

    operator fun get(kind: String): String? = ids[kind]

    operator fun set(kind: String, id: String?) {
        // ConcurrentHashMap rejects null values, so a null or empty id removes the entry instead.
        if (id.isNullOrEmpty()) ids.remove(kind) else ids[kind] = id
    }
}
