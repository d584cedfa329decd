package za.co.zenlarel.zenlarel.responseObjects

class CountResponse {
    /**
     * Stays 0 when the response has no "count" key.
     */
    var count: Int = 0
}
