// Stand-in for the Evberia Pay SDK's client credentials model (the SDK is not served here).
package za.co.evberia.pay.sdk.models

data class ClientInformation(val clientId: String, val clientSecret: String)
