// The places that the replacement servers know, in place of Google's place database, which can't
// be had here: each with the id a place picker hands the app, its name, address and position.
package stubserver

class KnownPlace(val id: String, val name: String, val address: String, val latitude: Double, val longitude: Double)

object PlaceList {
    val places = listOf(
        KnownPlace("place-cape-town-station", "Cape Town Station", "Adderley St, Cape Town City Centre, Cape Town, 8000", -33.9222, 18.4263),
        KnownPlace("place-green-point-stadium", "Cape Town Stadium", "Fritz Sonnenberg Rd, Green Point, Cape Town, 8051", -33.9035, 18.4112),
        KnownPlace("place-rondebosch-common", "Rondebosch Common", "Campground Rd, Rondebosch, Cape Town, 7700", -33.9655, 18.4806),
        KnownPlace("place-claremont-library", "Claremont Library", "Dreyer St, Claremont, Cape Town, 7708", -33.9818, 18.4658),
        KnownPlace("place-bellville-civic-centre", "Bellville Civic Centre", "Voortrekker Rd, Bellville, Cape Town, 7530", -33.9010, 18.6297),
        KnownPlace("place-stellenbosch-town-hall", "Stellenbosch Town Hall", "Plein St, Stellenbosch, 7600", -33.9360, 18.8610),
        KnownPlace("place-muizenberg-pavilion", "Muizenberg Pavilion", "Beach Rd, Muizenberg, Cape Town, 7945", -34.1086, 18.4706),
        KnownPlace("place-durbanville-primary", "Durbanville Primary School", "Oxford St, Durbanville, Cape Town, 7550", -33.8316, 18.6481)
    )

    fun find(id: String?): KnownPlace? = places.firstOrNull { it.id == id }

    /** The distance between two places in metres, along the earth's surface. */
    fun metres(a: KnownPlace, b: KnownPlace): Double {
        val r = 6371000.0
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLon = Math.toRadians(b.longitude - a.longitude)
        val h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude)) *
            Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2)
        return 2 * r * Math.asin(Math.sqrt(h))
    }
}
