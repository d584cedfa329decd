// Part of the lift club's server replacement (see ZenlarelBackend.kt): trips, their bookings and
// allocations, and each booked trip's timeline.
package stubserver

import java.util.Locale
import java.util.UUID
import stubserver.ZenlarelBackend.Companion.FROM
import stubserver.ZenlarelBackend.Companion.TO
import stubserver.ZenlarelBackend.Companion.date
import stubserver.ZenlarelBackend.Companion.format
import stubserver.ZenlarelBackend.Companion.str
import stubserver.ZenlarelBackend.Companion.uuid

class ZenlarelTrips(private val backend: ZenlarelBackend) {

    class Trip(
        val id: UUID, val driver: ZenlarelBackend.User, val member: ZenlarelBackend.Member,
        var vehicle: ZenlarelBackend.Vehicle, var event: ZenlarelBackend.Event?, val direction: String,
        var place: KnownPlace, var start: Long, val seats: Int, var description: String?
    ) {
        /** "open" until started: whether it shows as full or expired is worked out when it is read. */
        var status = OPEN
        var reason: String? = null
        val bookings = mutableListOf<Booking>()
        val allocations get() = bookings.flatMap { it.allocations }
    }

    class Booking(val id: UUID, val rider: ZenlarelBackend.User) {
        val allocations = mutableListOf<Allocation>()
    }

    /** One seat: the rider or one of their passengers, picked up at [place]. */
    class Allocation(
        val id: UUID, val booking: Booking, val type: String, val firstName: String?, val lastName: String?,
        val image: String?, val place: KnownPlace, val specialNeeds: String?, val passphrase: String?, val cost: Long
    ) {
        var approval = PENDING
        var status = NONE
        var reason: String? = null
    }

    class Action(val trip: Trip, val rider: ZenlarelBackend.User?, val title: String, val description: String?, val imageUrl: String?, val at: Long)

    val trips = mutableListOf<Trip>()
    val actions = mutableListOf<Action>()

    fun register(server: StubServer) {
        val api = ZenlarelBackend.API + "v1/"
        backend.on(server, "POST", api + "driver/trips") { createTrip(it) }
        backend.on(server, "GET", api + "driver/trips/driving") { req ->
            val user = backend.user(req)
            split(filter(req, trips.filter { it.driver == user }), ::drivingJson)
        }
        backend.on(server, "GET", api + "driver/trips/driving/{id}") { drivingJson(ownTrip(it)) }
        backend.on(server, "PUT", api + "driver/trips/{id}") { req ->
            val trip = ownTrip(req)
            if (status(trip) !in listOf(OPEN, FULL)) throw HttpError(400, "Only a trip that hasn't started can be changed")
            val body = req.json()
            body.str("google_place_id")?.let { trip.place = backend.place(it) }
            body.str("start_date")?.let { trip.start = futureDate(it) }
            body.str("description")?.let { trip.description = it }
            act(trip, null, "Trip updated", "The driver changed the trip's details", trip.driver.image)
            success()
        }
        backend.on(server, "POST", api + "driver/trips/{id}/cancel") { req ->
            val trip = ownTrip(req)
            if (status(trip) !in listOf(OPEN, FULL)) throw HttpError(400, "Only a trip that hasn't started can be cancelled")
            trip.reason = req.json().str("reason")
            trip.status = CANCELLED
            trip.allocations.filter { it.approval == PENDING || it.approval == ACCEPTED }.forEach { it.status = CANCELLED }
            act(trip, null, "Trip cancelled", trip.reason, trip.driver.image)
            success()
        }
        backend.on(server, "POST", api + "driver/trips/{id}/start") { req ->
            val trip = ownTrip(req)
            when (status(trip)) {
                OPEN, FULL -> trip.status = IN_PROGRESS
                EXPIRED -> throw HttpError(400, "This trip has expired")
                else -> throw HttpError(400, "This trip has already started or ended")
            }
            act(trip, null, "Trip started", "The driver is on the way", trip.driver.image)
            success()
        }
        backend.on(server, "POST", api + "driver/trips/{id}/end") { req ->
            val trip = ownTrip(req)
            if (trip.status != IN_PROGRESS) throw HttpError(400, "Only a trip in progress can end")
            trip.status = COMPLETED
            act(trip, null, "Trip ended", "The driver has ended the trip", trip.driver.image)
            success()
        }

        backend.on(server, "POST", api + "driver/allocations/{id}/accept") { req ->
            val allocation = drivenAllocation(req)
            if (allocation.approval != PENDING) throw HttpError(400, "This booking is no longer waiting for an answer")
            allocation.approval = ACCEPTED
            actOn(allocation, "Booking accepted", "${name(allocation)} has a seat", trip(allocation).driver.image)
            success()
        }
        backend.on(server, "POST", api + "driver/allocations/{id}/reject") { req ->
            val allocation = drivenAllocation(req)
            if (allocation.approval != PENDING && allocation.approval != ACCEPTED) throw HttpError(400, "This booking can't be declined")
            allocation.reason = req.json().str("reason")
            allocation.approval = REJECTED
            actOn(allocation, "Booking declined", allocation.reason, trip(allocation).driver.image)
            success()
        }
        backend.on(server, "POST", api + "driver/allocations/{id}/pickup") { req ->
            val allocation = drivenAllocation(req)
            if (trip(allocation).status != IN_PROGRESS || allocation.approval != ACCEPTED || allocation.status != NONE) {
                throw HttpError(400, "This passenger can't be picked up now")
            }
            val body = req.json()
            val notPickedUp = body.get("not_picked_up")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
            allocation.status = if (notPickedUp) NOT_PICKED_UP else PICKED_UP
            allocation.reason = body.str("reason") ?: allocation.reason
            actOn(allocation, if (notPickedUp) "Not picked up" else "Picked up",
                if (notPickedUp) allocation.reason else "${name(allocation)} is on board", allocation.image)
            success()
        }
        backend.on(server, "POST", api + "driver/allocations/{id}/dropoff") { req ->
            val allocation = drivenAllocation(req)
            if (allocation.status != PICKED_UP) throw HttpError(400, "Only a passenger on board can be dropped off")
            allocation.status = DROPPED_OFF
            actOn(allocation, "Dropped off", "${name(allocation)} has arrived", allocation.image)
            success()
        }
        backend.on(server, "POST", api + "rider/allocations/{id}/cancel") { req ->
            val user = backend.user(req)
            val allocation = trips.flatMap { it.allocations }.firstOrNull { it.id == uuid(req.params["id"]) && it.booking.rider == user }
                ?: throw HttpError(404, "No such booking")
            if (status(trip(allocation)) !in listOf(OPEN, FULL) || allocation.approval !in listOf(PENDING, ACCEPTED)) {
                throw HttpError(400, "This booking can't be cancelled any more")
            }
            allocation.reason = req.json().str("reason")
            allocation.approval = CANCELLED
            allocation.status = CANCELLED
            actOn(allocation, "Booking cancelled", allocation.reason, allocation.image)
            success()
        }

        // "search", "count" and "booked" before "{id}": the first route that matches answers
        backend.on(server, "GET", api + "rider/trips/search") { req ->
            search(req, req.query["event_id"]).sortedBy { it.start }.map { tripJson(it) }
        }
        backend.on(server, "GET", api + "rider/trips/count") { req -> mapOf("count" to search(req, req.query["event_id"]).size) }
        backend.on(server, "GET", api + "rider/trips/booked") { req ->
            val user = backend.user(req)
            split(filter(req, trips.filter { trip -> trip.bookings.any { it.rider == user } })) { bookedJson(it, user) }
        }
        backend.on(server, "GET", api + "rider/trips/booked/{id}") { req ->
            val user = backend.user(req)
            bookedJson(bookedTrip(req, user), user)
        }
        backend.on(server, "GET", api + "rider/trips/booked/{id}/events") { req ->
            val user = backend.user(req)
            val trip = bookedTrip(req, user)
            actions.filter { it.trip == trip && (it.rider == null || it.rider == user) }.sortedBy { it.at }.map {
                mapOf("title" to it.title, "description" to it.description, "image_url" to it.imageUrl, "updated_at" to format(it.at))
            }
        }
        backend.on(server, "POST", api + "rider/trips/{id}/booking-estimation") { req ->
            val trip = visibleTrip(req)
            val body = req.json()
            val place = body.str("google_place_id")?.let { backend.place(it) } ?: trip.place
            val seats = body.get("num_allocations")?.takeUnless { it.isJsonNull }?.asInt ?: 0
            mapOf("price_formatted" to rands(cost(place, trip) * seats))
        }
        backend.on(server, "POST", api + "rider/trips/{id}/book") { book(it) }
    }

    /** The open trips of an event in one direction, as riders see them. */
    fun countOpen(event: ZenlarelBackend.Event, direction: String): Int =
        trips.count { it.event == event && it.direction == direction && status(it) == OPEN }

    /** The trip's status as it reads now: an open trip is full without seats, and expired once its start is long past. */
    fun status(trip: Trip): String = when {
        trip.status != OPEN -> trip.status
        trip.start + EXPIRY < backend.clock() -> EXPIRED
        available(trip) == 0 -> FULL
        else -> OPEN
    }

    private fun available(trip: Trip) = trip.seats - trip.allocations.count { it.approval == PENDING || it.approval == ACCEPTED }

    private fun createTrip(req: Request): Any {
        val user = backend.user(req)
        val body = req.json()
        val vehicleId = uuid(body.str("vehicle_id") ?: throw HttpError(400, "Choose a vehicle"))
        val vehicle = backend.vehicles.firstOrNull { it.id == vehicleId && it.member in user.members && !it.archived }
            ?: throw HttpError(404, "No such vehicle")
        val direction = body.str("direction")
        if (direction != TO && direction != FROM) throw HttpError(400, "Choose whether you drive there or back")
        val place = backend.place(body.str("google_place_id"))
        val start = futureDate(body.str("start_date"))
        val seats = body.get("num_passenger_seats")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        if (seats < 1 || seats > vehicle.numPassengerSeats) {
            throw HttpError(400, "Offer between 1 and ${vehicle.numPassengerSeats} seats in this vehicle")
        }
        val organisation = vehicle.member.organisation
        val event = body.str("event_id")?.let { id ->
            backend.events.firstOrNull { it.id == uuid(id) && it.organisation == organisation } ?: throw HttpError(404, "No such event")
        } ?: backend.events.firstOrNull { // a trip to or from an event's place around its time belongs to it
            it.organisation == organisation && it.googlePlaceId == place.id && start in it.start - EVENT_MARGIN..it.end + EVENT_MARGIN
        }
        val request = body.str("request_id")?.let { id ->
            backend.riderRequests.firstOrNull { it.id == uuid(id) && !it.archived && it.member.organisation == organisation }
                ?: throw HttpError(404, "No such rider request")
        }
        if (request?.fulfilledBy != null) throw HttpError(400, "Another driver has taken this request")
        if (body.get("validate_only")?.takeUnless { it.isJsonNull }?.asBoolean == true) return success()

        val trip = Trip(UUID.randomUUID(), user, vehicle.member, vehicle, event, direction, place, start, seats, body.str("description"))
        trips += trip
        request?.fulfilledBy = trip.id
        return drivingJson(trip)
    }

    private fun book(req: Request): Any {
        val user = backend.user(req)
        val trip = visibleTrip(req)
        if (trip.driver == user) throw HttpError(400, "You can't book a seat on your own trip")
        if (status(trip) != OPEN) throw HttpError(400, "This trip takes no more bookings")
        val body = req.json()
        val seats = ArrayList<(Booking) -> Allocation>()
        if (body.get("include_rider")?.takeUnless { it.isJsonNull }?.asBoolean == true) {
            val place = pickup(body.str("rider_google_place_id"))
            seats += { Allocation(UUID.randomUUID(), it, "rider", user.firstName, user.lastName, user.image, place,
                body.str("rider_special_needs"), body.str("rider_passphrase"), cost(place, trip)) }
        }
        body.getAsJsonArray("zipalongs")?.forEach { element ->
            val item = element.asJsonObject
            val zipalong = backend.zipalongs.firstOrNull { it.id == uuid(item.str("id")) && it.owner == user && !it.archived }
                ?: throw HttpError(404, "No such passenger")
            val place = pickup(item.str("google_place_id"))
            seats += { Allocation(UUID.randomUUID(), it, "zipalong", zipalong.firstName, zipalong.lastName, zipalong.image,
                place, item.str("special_needs"), item.str("passphrase"), cost(place, trip)) }
        }
        if (seats.isEmpty()) throw HttpError(400, "Choose who is travelling")
        if (seats.size > available(trip)) throw HttpError(400, "Seats left on this trip: ${available(trip)}")
        if (body.get("validate_only")?.takeUnless { it.isJsonNull }?.asBoolean == true) return success()

        val booking = Booking(UUID.randomUUID(), user)
        seats.forEach { booking.allocations += it(booking) }
        trip.bookings += booking
        act(trip, user, "Trip booked", "${booking.allocations.size} seats asked for, waiting for the driver", user.image)
        return success()
    }

    /** The rider's trips search: open trips of the user's organisations, driven by others. */
    private fun search(req: Request, eventId: String?): List<Trip> {
        val user = backend.user(req)
        val found = filter(req, trips.filter { it.driver != user && status(it) == OPEN })
        val q = req.query
        return found.filter { trip ->
            (q["trip_id"] == null || trip.id == uuid(q["trip_id"])) && (q["direction"] == null || trip.direction == q["direction"]) &&
                (q["google_place_id"] == null || trip.place.id == q["google_place_id"]) &&
                (eventId == null || trip.event?.id == uuid(eventId)) &&
                (q["start_date"] != null || q["trip_id"] != null || trip.start >= backend.clock())
        }
    }

    /** Trips of the organisation and event the query names, starting within its dates. */
    private fun filter(req: Request, candidates: List<Trip>): List<Trip> {
        val user = backend.user(req)
        val organisations = backend.organisations(user, req.query["organisation_id"])
        val event = req.query["event_id"]?.let { uuid(it) }
        val from = req.query["start_date"]?.let { date(it, "start_date") } ?: Long.MIN_VALUE
        val to = req.query["end_date"]?.let { date(it, "end_date") } ?: Long.MAX_VALUE
        return candidates.filter { it.member.organisation in organisations && (event == null || it.event?.id == event) && it.start in from..to }
    }

    /** Current trips (not yet over) and past ones, each by start date. */
    private fun split(found: List<Trip>, json: (Trip) -> Map<String, Any?>): Any {
        val (past, current) = found.sortedBy { it.start }.partition { status(it) in listOf(COMPLETED, CANCELLED, EXPIRED) }
        return mapOf("current" to current.map(json), "past" to past.reversed().map(json))
    }

    private fun ownTrip(req: Request): Trip {
        val user = backend.user(req)
        return trips.firstOrNull { it.id == uuid(req.params["id"]) && it.driver == user } ?: throw HttpError(404, "No such trip")
    }

    private fun visibleTrip(req: Request): Trip {
        val user = backend.user(req)
        return trips.firstOrNull { trip -> trip.id == uuid(req.params["id"]) && user.members.any { it.organisation == trip.member.organisation } }
            ?: throw HttpError(404, "No such trip")
    }

    private fun bookedTrip(req: Request, user: ZenlarelBackend.User): Trip =
        trips.firstOrNull { trip -> trip.id == uuid(req.params["id"]) && trip.bookings.any { it.rider == user } }
            ?: throw HttpError(404, "No such booked trip")

    private fun drivenAllocation(req: Request): Allocation {
        val user = backend.user(req)
        return trips.filter { it.driver == user }.flatMap { it.allocations }.firstOrNull { it.id == uuid(req.params["id"]) }
            ?: throw HttpError(404, "No such booking")
    }

    private fun trip(allocation: Allocation): Trip = trips.first { allocation.booking in it.bookings }

    private fun pickup(placeId: String?): KnownPlace = PlaceList.find(placeId)
        ?: throw HttpError(400, if (placeId == null) "Choose where to be picked up" else "Unknown place")

    private fun futureDate(text: String?): Long {
        val start = date(text, "start_date")
        if (start < backend.clock()) throw HttpError(400, "A trip can't start in the past")
        return start
    }

    /** A seat's price in cents: a base fare and a rate for each kilometre between pickup and the trip's place. */
    private fun cost(pickup: KnownPlace, trip: Trip): Long = BASE_FARE + Math.round(PlaceList.metres(pickup, trip.place) / 1000 * RATE_PER_KM)

    private fun rands(cents: Long) = String.format(Locale.US, "R %d.%02d", cents / 100, cents % 100)

    private fun name(allocation: Allocation) = listOfNotNull(allocation.firstName, allocation.lastName).joinToString(" ")

    private fun act(trip: Trip, rider: ZenlarelBackend.User?, title: String, description: String?, imageUrl: String?) {
        actions += Action(trip, rider, title, description, imageUrl, backend.clock())
    }

    private fun actOn(allocation: Allocation, title: String, description: String?, imageUrl: String?) =
        act(trip(allocation), allocation.booking.rider, title, description, imageUrl)

    private fun success() = mapOf("success" to true)

    private fun tripJson(trip: Trip): MutableMap<String, Any?> = linkedMapOf(
        "id" to trip.id, "status" to status(trip), "description" to trip.description, "direction" to trip.direction,
        "available_seats" to available(trip), "num_passenger_seats" to trip.seats, "start_date" to format(trip.start),
        "destination_address" to trip.place.address, "destination_google_place_id" to trip.place.id,
        "driver_first_name" to trip.driver.firstName, "driver_last_name" to trip.driver.lastName, "driver_image" to trip.driver.image,
        "vehicle_make" to trip.vehicle.make, "vehicle_model" to trip.vehicle.model, "vehicle_color" to trip.vehicle.color,
        "vehicle_year" to trip.vehicle.year, "vehicle_number_plate" to trip.vehicle.numberPlate, "vehicle_image" to trip.vehicle.image,
        "event_id" to trip.event?.id, "event_name" to trip.event?.name, "event_start_date" to trip.event?.let { format(it.start) },
        "event_end_date" to trip.event?.let { format(it.end) }, "event_address" to trip.event?.address,
        "event_google_place_id" to trip.event?.googlePlaceId
    )

    private fun drivingJson(trip: Trip): Map<String, Any?> {
        val json = tripJson(trip)
        json["driver_phone_number"] = trip.driver.phoneNumber
        json["num_allocations"] = trip.allocations.size
        json["num_allocations_accepted"] = trip.allocations.count { it.approval == ACCEPTED }
        json["num_allocations_pending"] = trip.allocations.count { it.approval == PENDING }
        json["num_allocations_rejected"] = trip.allocations.count { it.approval == REJECTED }
        json["bookings"] = trip.bookings.map { bookingJson(it, trip) }
        return json
    }

    private fun bookedJson(trip: Trip, rider: ZenlarelBackend.User): Map<String, Any?> {
        val json = tripJson(trip)
        json["driver_phone_number"] = trip.driver.phoneNumber
        json["reason"] = trip.reason
        json["bookings"] = trip.bookings.filter { it.rider == rider }.map { bookingJson(it, trip) }
        return json
    }

    private fun bookingJson(booking: Booking, trip: Trip) = mapOf(
        "id" to booking.id,
        "allocations" to booking.allocations.map {
            mapOf(
                "id" to it.id, "address" to it.place.address, "type" to it.type, "reason" to it.reason,
                "special_needs" to it.specialNeeds, "google_place_id" to it.place.id, "passenger_first_name" to it.firstName,
                "passenger_last_name" to it.lastName, "passenger_image" to it.image,
                "passenger_phone_number" to booking.rider.phoneNumber, "status" to it.status, "approval" to it.approval,
                "passphrase" to it.passphrase, "estimated_cost_formatted" to rands(it.cost),
                "meters_to_destination" to PlaceList.metres(it.place, trip.place).toInt()
            )
        }
    )

    companion object {
        const val OPEN = "open"
        const val FULL = "full"
        const val CANCELLED = "cancelled"
        const val EXPIRED = "expired"
        const val IN_PROGRESS = "in_progress"
        const val COMPLETED = "completed"
        const val PENDING = "pending"
        const val ACCEPTED = "accepted"
        const val REJECTED = "rejected"
        const val NONE = "none"
        const val PICKED_UP = "picked_up"
        const val NOT_PICKED_UP = "not_picked_up"
        const val DROPPED_OFF = "dropped_off"

        /** How long after its start an unstarted trip still counts as open. */
        const val EXPIRY = 2 * 60 * 60 * 1000L
        /** How long before an event starts and after it ends a trip to or from its place still belongs to it. */
        const val EVENT_MARGIN = 12 * 60 * 60 * 1000L
        const val BASE_FARE = 1500L
        const val RATE_PER_KM = 400.0
    }
}
