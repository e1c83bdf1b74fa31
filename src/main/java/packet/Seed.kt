package packet

/**
 * The region part of a token: [prepare] turns the region text into [data], with [type] its length
 * and [flag] 1 when a region is set (0 for none).
 */
class Seed(private val region: String) {
    var flag: Byte = 0
        private set
    var type: Byte = 0
        private set
    var data: ByteArray = ByteArray(0)
        private set

    fun prepare() {
        // This is the byte count, not the character count.
        data = region.toByteArray(Charsets.UTF_8)
        // The length is cast to a byte, so 200 bytes read as -56.
        type = data.size.toByte()
        flag = if (data.isEmpty()) 0 else 1
    }
}
