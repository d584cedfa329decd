package za.co.d6.relay.data.network.responses

data class TokenResponse(val access_token: String, val token_type: String?, val user_details_required: Boolean)
