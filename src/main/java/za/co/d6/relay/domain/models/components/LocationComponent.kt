/*
 * A location block: optional address, plus required latitude and longitude.
 */
package za.co.d6.relay.domain.models.components

data class LocationComponent(val address: String?, val latitude: Double, val longitude: Double)
