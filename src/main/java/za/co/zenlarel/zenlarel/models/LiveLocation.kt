/*
 * One position fix with its time; as a data class it compares and hashes by value.
 */
package za.co.zenlarel.zenlarel.models

data class LiveLocation(val latitude: Double, val longitude: Double, val time: Long)
