package za.co.d6.relay.data.network.responses

data class BlockMessageResponse(val blocked: Boolean, val title: String?, val message: String?)
