package za.co.d6.relay.data.utils

/**
 * A failed call to the Relay API; the message is the server's "message", or null when it gave none.
 */
class NetworkCallException(message: String?) : Exception(message)
