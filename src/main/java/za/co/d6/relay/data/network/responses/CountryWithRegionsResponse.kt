package za.co.d6.relay.data.network.responses

import java.util.UUID

data class CountryWithRegionsResponse(val code: String, val name: String, val regions: List<RegionResponse>?)

data class RegionResponse(val id: UUID, val name: String)
