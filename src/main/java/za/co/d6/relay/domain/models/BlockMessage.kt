package za.co.d6.relay.domain.models

/**
 * Whether this version of the app may still be used, and what to tell the user when it may not.
 */
data class BlockMessage(val blocked: Boolean, val title: String?, val message: String?)
