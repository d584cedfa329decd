package za.co.d6.relay.data.network.responses

data class SuccessResponse(val success: Boolean?)
