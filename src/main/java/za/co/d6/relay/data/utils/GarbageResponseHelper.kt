package za.co.d6.relay.data.utils

object GarbageResponseHelper {

    /**
     * Keeps the JSON object inside an error body, dropping whatever a proxy or server wrote around
     * it. A body with no object in it comes back unchanged.
     */
    fun sanitiseResponse(response: String): String {
        val start = response.indexOf('{')
        val end = response.lastIndexOf('}')
        return if (start in 0 until end) response.substring(start, end + 1) else response
    }
}
