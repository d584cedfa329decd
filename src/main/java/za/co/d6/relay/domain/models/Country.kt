/*
 * A country by code and name, with the regions it holds.
 */
package za.co.d6.relay.domain.models

import java.util.UUID

data class Country(val code: String, val name: String, val regions: List<Region>)

data class Region(val id: UUID, val name: String)
