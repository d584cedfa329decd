/*
 * Turns a country response into Country with its code, name and regions; a null region list
 * becomes an empty one.
 */
package za.co.d6.relay.data.transformers

import za.co.d6.relay.data.network.responses.CountryWithRegionsResponse
import za.co.d6.relay.domain.models.Country
import za.co.d6.relay.domain.models.Region

class CountryRegionTransformer {

    companion object {

        fun toCountryWithRegions(response: CountryWithRegionsResponse): Country =
            Country(response.code, response.name, response.regions.orEmpty().map { Region(it.id, it.name) })
    }
}
