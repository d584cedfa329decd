// Replacement for the lift club's two servers, which can't be had here: its identity server (OTP
// sign-in and tokens) and its API (za.co.zenlarel.zenlarel.services.Webservice). A Backend of the
// stub server: plain HTTP, in-memory state. An OTP is printed to the server's log in place of the
// text message, call or mail. The card checkout (Peach) is a billing service: the stand-in provider
// never confirms a card, so no card is added and nothing is charged. Trips, bookings, allocations
// and their timeline live in ZenlarelTrips.kt.
package stubserver

import com.google.gson.JsonObject
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Keeps the lift club's state in memory and answers the identity and API routes it adds to the
 * stub server, with trip routes added last by the trips part. A code request stores a six-digit
 * OTP under the phone or email key. The token route trades a matching, unexpired code, or a
 * refresh token that it then removes, for a new access and refresh pair. Later calls resolve the
 * bearer token to an account. Registering turns that account into a User with a driver id and a
 * rider id in each organisation. Handlers added through on run one at a time under this object's
 * lock, and what they return becomes a 200 JSON reply, while an HttpError gives its own status.
 * Expiry and timestamps read the clock property. register must run before any image is stored,
 * because it sets the root that image URLs are built from.
 */
class ZenlarelBackend : Backend {

    override val settings = mapOf("zenlarel.identity.url" to ID, "zenlarel.api.url" to API)

    /** The server's clock in milliseconds; tests move it on to let tokens and trips age. */
    var clock: () -> Long = { System.currentTimeMillis() }

    class Otp(val code: String, val expires: Long)
    class Token(val value: String, val account: Account, val expires: Long)
    /** A sign-in identity: a phone number or an email address. */
    class Account(val id: UUID, val key: String)
    class Organisation(val id: UUID, val name: String, val image: String? = null)
    /** A user's place in an organisation, with the ids it drives and rides under there. */
    class Member(val organisation: Organisation, val driverId: UUID, val riderId: UUID)

    class User(val id: UUID, val phoneNumber: String?) {
        var firstName: String? = null
        var lastName: String? = null
        var image: String? = null
        var homeGooglePlaceId: String? = null
        var passphrase: String? = null
        var specialNeeds: String? = null
        var cardName: String? = null
        var cardLastFourDigits: String? = null
        var cardAddedAt: Long? = null
        var cardFailedAt: Long? = null
        val members = mutableListOf<Member>()
    }

    class Vehicle(val id: UUID, val member: Member) {
        var numberPlate: String? = null
        var make: String? = null
        var model: String? = null
        var year: String? = null
        var color: String? = null
        var numPassengerSeats = 0
        var image: String? = null
        var archived = false
    }

    class Zipalong(val id: UUID, val owner: User) {
        var firstName: String? = null
        var lastName: String? = null
        var passphrase: String? = null
        var specialNeeds: String? = null
        var image: String? = null
        var archived = false
    }

    class Event(
        val id: UUID, val organisation: Organisation, val name: String, val start: Long, val end: Long,
        val address: String?, val googlePlaceId: String?
    )

    class RiderRequest(val id: UUID, val member: Member, val rider: User, var description: String, val createdAt: Long) {
        var updatedAt = createdAt
        var archived = false
        /** The trip a driver created for this request; a fulfilled request leaves the lists. */
        var fulfilledBy: UUID? = null
    }

    class Installation(val id: UUID, var userId: UUID?, var fields: JsonObject)
    class Checkout(val id: String, val user: User)

    val otps = HashMap<String, Otp>()
    val accounts = HashMap<String, Account>()
    val accessTokens = HashMap<String, Token>()
    val refreshTokens = HashMap<String, Token>()
    /** The lift clubs; every user who registers joins each of them as a driver and a rider. */
    val organisations = mutableListOf(Organisation(UUID.randomUUID(), "Community Lift Club"))
    val users = HashMap<UUID, User>()
    val vehicles = mutableListOf<Vehicle>()
    val zipalongs = mutableListOf<Zipalong>()
    val events = mutableListOf<Event>()
    val riderRequests = mutableListOf<RiderRequest>()
    val installations = HashMap<UUID, Installation>()
    val checkouts = HashMap<String, Checkout>()
    /** The uploaded pictures (profile, passenger, vehicle) by id, which this server serves. */
    val images = HashMap<UUID, ByteArray>()
    private lateinit var root: String
    internal val trips = ZenlarelTrips(this)

    private val random = SecureRandom()

    override fun register(server: StubServer) {
        root = server.root
        server.route("GET", API + "v1/images/{id}") { req ->
            Response(200, "", "image/jpeg", synchronized(this) { images[uuid(req.params["id"])] } ?: throw HttpError(404, "No such image"))
        }
        // identity server
        on(server, "POST", ID + "api/verify_phone_number") { sendOtp(it.json(), "phone", "SMS") }
        on(server, "POST", ID + "api/verify_phone_number/voice") { sendOtp(it.json(), "phone", "voice call") }
        on(server, "POST", ID + "api/verify_email") { sendOtp(it.json(), "email", "email") }
        on(server, "POST", ID + "connect/token") { token(it.form()) }

        on(server, "POST", API + "v1/register") { req ->
            val account = account(req)
            val registered = users[account.id] == null
            if (registered) {
                val user = User(account.id, account.key.takeIf { !it.contains('@') })
                organisations.forEach { user.members += Member(it, UUID.randomUUID(), UUID.randomUUID()) }
                users[account.id] = user
            }
            mapOf("registered" to registered)
        }
        on(server, "GET", API + "v1/me") { userJson(user(it)) }
        on(server, "POST", API + "v1/me") { req ->
            val user = user(req)
            val parts = Multipart(req)
            parts.text("first_name")?.let { user.firstName = it }
            parts.text("last_name")?.let { user.lastName = it }
            parts.text("passphrase")?.let { user.passphrase = it }
            parts.text("special_needs")?.let { user.specialNeeds = it }
            parts.text("home_google_place_id")?.let { user.homeGooglePlaceId = place(it).id }
            parts.image()?.let { user.image = it }
            userJson(user)
        }

        on(server, "POST", API + "v1/installations") { req ->
            val installation = Installation(UUID.randomUUID(), optionalAccount(req)?.id, req.json())
            installations[installation.id] = installation
            installationJson(installation)
        }
        on(server, "PUT", API + "v1/installations/{id}") { req ->
            val installation = installations[uuid(req.params["id"])] ?: throw HttpError(404, "No such installation")
            installation.userId = optionalAccount(req)?.id ?: installation.userId
            installation.fields = req.json()
            installationJson(installation)
        }

        on(server, "GET", API + "v1/zipalongs") { req ->
            val user = user(req)
            zipalongs.filter { it.owner == user && !it.archived }.map { zipalongJson(it) }
        }
        on(server, "POST", API + "v1/zipalongs") { req ->
            val zipalong = Zipalong(UUID.randomUUID(), user(req))
            updateZipalong(zipalong, Multipart(req))
            zipalongs += zipalong
            zipalongJson(zipalong)
        }
        on(server, "POST", API + "v1/zipalongs/{id}") { req -> zipalongJson(updateZipalong(zipalong(req), Multipart(req))) }
        on(server, "POST", API + "v1/zipalongs/{id}/archive") { req ->
            val zipalong = zipalong(req)
            zipalong.archived = true
            mapOf("deleted" to true, "id" to zipalong.id)
        }

        on(server, "GET", API + "v1/vehicles") { req ->
            val user = user(req)
            val driverId = req.query["driver_id"]?.let { uuid(it) }
            vehicles.filter { !it.archived && it.member in user.members && (driverId == null || it.member.driverId == driverId) }
                .map { vehicleJson(it) }
        }
        on(server, "POST", API + "v1/vehicles") { req ->
            val user = user(req)
            val parts = Multipart(req)
            val driverId = uuid(parts.text("driver_id") ?: throw HttpError(400, "Choose the organisation you drive for"))
            val member = user.members.firstOrNull { it.driverId == driverId }
                ?: throw HttpError(403, "You don't drive for that organisation")
            val vehicle = updateVehicle(Vehicle(UUID.randomUUID(), member), parts)
            vehicles += vehicle
            vehicleJson(vehicle)
        }
        on(server, "POST", API + "v1/vehicles/{id}") { req -> vehicleJson(updateVehicle(vehicle(req), Multipart(req))) }
        on(server, "POST", API + "v1/vehicles/{id}/archive") { req ->
            val vehicle = vehicle(req)
            vehicle.archived = true
            mapOf("deleted" to true, "id" to vehicle.id)
        }

        on(server, "GET", API + "v1/driver/events/search") { searchEvents(it) }
        on(server, "GET", API + "v1/rider/events/search") { searchEvents(it) }
        on(server, "POST", API + "v1/driver/events") { req ->
            val user = user(req)
            val body = req.json()
            val organisationId = uuid(body.str("organisation_id") ?: throw HttpError(400, "Choose an organisation"))
            val member = user.members.firstOrNull { it.organisation.id == organisationId }
                ?: throw HttpError(403, "You are not a member of that organisation")
            val name = body.str("name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "Give the event a name")
            val start = date(body.str("start_date"), "start_date")
            val end = date(body.str("end_date"), "end_date")
            if (end < start) throw HttpError(400, "The event must end after it starts")
            val placeId = body.str("google_place_id")?.let { place(it).id }
            val event = Event(UUID.randomUUID(), member.organisation, name, start, end,
                body.str("address") ?: PlaceList.find(placeId)?.address, placeId)
            events += event
            eventJson(event)
        }

        // "count" before "{id}": the first route that matches answers
        on(server, "GET", API + "v1/rider/requests/count") { req ->
            // requests carry no event, so event_id leaves the count as it is
            mapOf("count" to openRequests(user(req), req.query["organisation_id"]).size)
        }
        on(server, "GET", API + "v1/rider/requests") { req ->
            openRequests(user(req), req.query["organisation_id"]).sortedByDescending { it.createdAt }.map { requestJson(it) }
        }
        on(server, "POST", API + "v1/rider/requests") { req ->
            val user = user(req)
            val body = req.json()
            val riderId = uuid(body.str("rider_id") ?: throw HttpError(400, "Choose the organisation you ride with"))
            val member = user.members.firstOrNull { it.riderId == riderId }
                ?: throw HttpError(403, "You don't ride with that organisation")
            val description = body.str("description")?.takeIf { it.isNotBlank() }
                ?: throw HttpError(400, "Say where and when you need a lift")
            val request = RiderRequest(UUID.randomUUID(), member, user, description, clock())
            riderRequests += request
            requestJson(request)
        }
        on(server, "GET", API + "v1/rider/requests/{id}") { req ->
            val user = user(req)
            val request = riderRequests.firstOrNull { it.id == uuid(req.params["id"]) && !it.archived }
            if (request == null || user.members.none { it.organisation == request.member.organisation }) {
                throw HttpError(404, "No such rider request")
            }
            requestJson(request)
        }
        on(server, "PUT", API + "v1/rider/requests/{id}") { req ->
            val request = ownRequest(req)
            request.description = req.json().str("description")?.takeIf { it.isNotBlank() }
                ?: throw HttpError(400, "Say where and when you need a lift")
            request.updatedAt = clock()
            requestJson(request)
        }
        on(server, "POST", API + "v1/rider/requests/{id}/archive") { req ->
            val request = ownRequest(req)
            request.archived = true
            mapOf("archived" to true, "id" to request.id)
        }

        on(server, "POST", API + "v1/payments/peach/token/checkout3DSecure") { req ->
            val checkout = Checkout(hex(16), user(req))
            checkouts[checkout.id] = checkout
            mapOf("checkout_id" to checkout.id)
        }
        on(server, "POST", API + "v1/payments/peach/token3DSecure") { req ->
            val user = user(req)
            val checkout = checkouts.remove(req.json().str("checkout_id"))
            if (checkout == null || checkout.user != user) throw HttpError(404, "No such checkout")
            // the card provider here never confirms a card: the checkout ends unpaid
            user.cardFailedAt = clock()
            throw HttpError(402, "The card could not be confirmed by the payment provider")
        }

        trips.register(server)
    }

    /** Adds a route whose handler answers 200 with the JSON of what it returns, one call at a time. */
    internal fun on(server: StubServer, method: String, path: String, handler: (Request) -> Any) {
        server.route(method, path) { req -> synchronized(this) { StubServer.json(200, handler(req)) } }
    }

    // identity

    private fun sendOtp(body: JsonObject, field: String, channel: String): Any {
        val key = body.str(field)?.trim()?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "Give your $field")
        val code = String.format(Locale.US, "%06d", random.nextInt(1000000))
        otps[key] = Otp(code, clock() + OTP_LIFETIME)
        StubServer.log("zenlarel: OTP for $key by $channel: $code")
        return mapOf("resend_token" to hex(16))
    }

    private fun token(form: Map<String, String>): Any {
        // Only checks that a client id and a secret are present, so any values pass; an OAuth 2.0
        // token endpoint instead authenticates a confidential client against its registered
        // credentials and refuses unknown ones.
        if (form["client_id"].isNullOrEmpty() || form["client_secret"].isNullOrEmpty()) {
            throw HttpError(400, "The app's client id and secret are missing")
        }
        val account = when (form["grant_type"]) {
            "phone_number_token", "email_token" -> {
                val key = form["phone_number"].orEmpty().trim()
                val otp = otps[key]
                if (otp == null || otp.expires < clock() || otp.code != form["verification_token"]) {
                    throw HttpError(400, "The code is wrong or has expired")
                }
                otps.remove(key)
                accounts.getOrPut(key) { Account(UUID.randomUUID(), key) }
            }
            "refresh_token" -> {
                val old = refreshTokens.remove(form["refresh_token"])
                if (old == null || old.expires < clock()) throw HttpError(400, "The session has expired: sign in again")
                old.account
            }
            else -> throw HttpError(400, "Unsupported grant type")
        }
        val access = Token(hex(32), account, clock() + ACCESS_LIFETIME)
        val refresh = Token(hex(32), account, clock() + REFRESH_LIFETIME)
        accessTokens[access.value] = access
        refreshTokens[refresh.value] = refresh
        return mapOf(
            "access_token" to access.value, "refresh_token" to refresh.value,
            "token_type" to "Bearer", "expires_in" to ACCESS_LIFETIME / 1000
        )
    }

    /** The account of the request's bearer token; a missing, unknown or expired one answers 401. */
    private fun account(req: Request): Account =
        optionalAccount(req) ?: throw HttpError(401, "Sign in to go on")

    private fun optionalAccount(req: Request): Account? {
        val value = req.header("Authorization").orEmpty().trim().removePrefix("Bearer").trim()
        if (value.isEmpty()) return null
        val token = accessTokens[value]
        if (token == null || token.expires < clock()) throw HttpError(401, "The session has expired")
        return token.account
    }

    /** The registered user behind the request. */
    internal fun user(req: Request): User =
        users[account(req).id] ?: throw HttpError(403, "Register before using the lift club")

    // users, passengers and vehicles

    private fun userJson(user: User) = mapOf(
        "id" to user.id, "first_name" to user.firstName, "last_name" to user.lastName, "image" to user.image,
        "phone_number" to user.phoneNumber, "home_address" to PlaceList.find(user.homeGooglePlaceId)?.address,
        "home_google_place_id" to user.homeGooglePlaceId, "passphrase" to user.passphrase,
        "special_needs" to user.specialNeeds,
        "organisations" to user.members.map {
            mapOf("id" to it.organisation.id, "name" to it.organisation.name, "image" to it.organisation.image,
                "driver_id" to it.driverId, "rider_id" to it.riderId)
        },
        "card_name" to user.cardName, "card_last_four_digits" to user.cardLastFourDigits,
        "card_added_at" to user.cardAddedAt?.let { format(it) }, "card_failed_at" to user.cardFailedAt?.let { format(it) }
    )

    private fun installationJson(installation: Installation) = mapOf(
        "id" to installation.id, "user_id" to installation.userId,
        "bundle_id" to installation.fields.str("bundle_id"), "sdk_version" to installation.fields.str("sdk_version"),
        "platform" to installation.fields.str("platform"),
        "third_party_installation_id" to installation.fields.str("third_party_installation_id"),
        "third_party_user_id" to installation.fields.str("third_party_user_id")
    )

    private fun zipalong(req: Request): Zipalong {
        val user = user(req)
        return zipalongs.firstOrNull { it.id == uuid(req.params["id"]) && it.owner == user && !it.archived }
            ?: throw HttpError(404, "No such passenger")
    }

    private fun updateZipalong(zipalong: Zipalong, parts: Multipart): Zipalong {
        zipalong.firstName = parts.text("first_name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "Give the passenger's first name")
        zipalong.lastName = parts.text("last_name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "Give the passenger's last name")
        zipalong.specialNeeds = parts.text("special_needs")
        zipalong.passphrase = parts.text("passphrase")
        parts.image()?.let { zipalong.image = it }
        return zipalong
    }

    private fun zipalongJson(zipalong: Zipalong) = mapOf(
        "id" to zipalong.id, "first_name" to zipalong.firstName, "last_name" to zipalong.lastName,
        "passphrase" to zipalong.passphrase, "special_needs" to zipalong.specialNeeds, "image" to zipalong.image
    )

    private fun vehicle(req: Request): Vehicle {
        val user = user(req)
        return vehicles.firstOrNull { it.id == uuid(req.params["id"]) && it.member in user.members && !it.archived }
            ?: throw HttpError(404, "No such vehicle")
    }

    /** Checks every part before it changes anything, so a refused update leaves the vehicle as it was. */
    private fun updateVehicle(vehicle: Vehicle, parts: Multipart): Vehicle {
        val numberPlate = parts.text("number_plate")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "Give the number plate")
        val make = parts.text("make")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "Give the vehicle's make")
        val model = parts.text("model")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "Give the vehicle's model")
        val seats = parts.text("num_passenger_seats")?.toIntOrNull()
        if (seats == null || seats < 1) throw HttpError(400, "A vehicle needs at least one passenger seat")
        vehicle.numberPlate = numberPlate
        vehicle.make = make
        vehicle.model = model
        vehicle.year = parts.text("year")
        vehicle.color = parts.text("color")
        vehicle.numPassengerSeats = seats
        parts.image()?.let { vehicle.image = it }
        return vehicle
    }

    internal fun vehicleJson(vehicle: Vehicle) = mapOf(
        "id" to vehicle.id, "driver_id" to vehicle.member.driverId, "archived" to vehicle.archived,
        "number_plate" to vehicle.numberPlate, "make" to vehicle.make, "model" to vehicle.model, "year" to vehicle.year,
        "color" to vehicle.color, "num_passenger_seats" to vehicle.numPassengerSeats, "image" to vehicle.image
    )

    // events and rider requests

    /** The organisations a request may look at: the one it names, which the user must belong to, or all of the user's. */
    internal fun organisations(user: User, organisationId: String?): List<Organisation> {
        if (organisationId == null) return user.members.map { it.organisation }
        return listOf(user.members.firstOrNull { it.organisation.id == uuid(organisationId) }?.organisation
            ?: throw HttpError(403, "You are not a member of that organisation"))
    }

    private fun searchEvents(req: Request): Any {
        val user = user(req)
        val organisations = organisations(user, req.query["organisation_id"])
        val from = req.query["start_date"]?.let { date(it, "start_date") } ?: Long.MIN_VALUE
        val to = req.query["end_date"]?.let { date(it, "end_date") } ?: Long.MAX_VALUE
        return events.filter { it.organisation in organisations && it.end >= from && it.start <= to }
            .sortedBy { it.start }.map { eventJson(it) }
    }

    private fun eventJson(event: Event) = mapOf(
        "id" to event.id, "name" to event.name, "start_date" to format(event.start), "end_date" to format(event.end),
        "organisation_id" to event.organisation.id, "address" to event.address, "google_place_id" to event.googlePlaceId,
        "num_trips_there" to trips.countOpen(event, TO), "num_trips_back" to trips.countOpen(event, FROM)
    )

    private fun openRequests(user: User, organisationId: String?): List<RiderRequest> {
        val organisations = organisations(user, organisationId)
        return riderRequests.filter { !it.archived && it.fulfilledBy == null && it.member.organisation in organisations }
    }

    private fun ownRequest(req: Request): RiderRequest {
        val user = user(req)
        return riderRequests.firstOrNull { it.id == uuid(req.params["id"]) && it.rider == user && !it.archived }
            ?: throw HttpError(404, "No such rider request")
    }

    private fun requestJson(request: RiderRequest) = mapOf(
        "id" to request.id, "description" to request.description, "organisation_id" to request.member.organisation.id,
        "created_at" to format(request.createdAt), "updated_at" to format(request.updatedAt),
        "rider_id" to request.member.riderId, "rider_first_name" to request.rider.firstName,
        "rider_last_name" to request.rider.lastName, "rider_image" to request.rider.image
    )

    // helpers

    internal fun place(id: String?): KnownPlace = PlaceList.find(id) ?: throw HttpError(400, "Unknown place")

    private fun hex(bytes: Int): String {
        val buffer = ByteArray(bytes)
        random.nextBytes(buffer)
        return buffer.joinToString("") { String.format("%02x", it) }
    }

    /** A request's multipart/form-data parts by name; text parts that read "null" count as absent. */
    private inner class Multipart(req: Request) {
        private val parts = ArrayList<Triple<String, String, ByteArray>>()

        init {
            val boundary = req.header("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
            if (boundary.isEmpty()) throw HttpError(400, "Expected a multipart form")
            // ISO-8859-1 maps each byte to one char, so the parts' bytes come back unchanged
            val text = String(req.body, StandardCharsets.ISO_8859_1)
            for (part in text.split("--$boundary").drop(1)) {
                if (part.startsWith("--")) break
                val head = part.substringBefore("\r\n\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                val type = Regex("(?i)content-type:\\s*([^\\r\\n;]+)").find(head)?.groupValues?.get(1).orEmpty()
                val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                parts += Triple(name, type, content.toByteArray(StandardCharsets.ISO_8859_1))
            }
        }

        fun text(name: String): String? = parts.filter { it.first == name && !it.second.startsWith("image") }
            .map { String(it.third, StandardCharsets.UTF_8).let { t -> if (it.second.contains("json")) t.trim('"') else t } }
            .firstOrNull { it != "null" }

        /** The image part, kept by the server: the http URL it is served at. */
        fun image(): String? = parts.firstOrNull { it.first == "image" && it.third.isNotEmpty() }
            ?.let { part -> UUID.randomUUID().also { images[it] = part.third }.let { "$root${API}v1/images/$it" } }
    }

    companion object {
        const val ID = "zenlarel/id/"
        const val API = "zenlarel/sdk/"
        const val TO = "to_location"
        const val FROM = "from_location"
        const val OTP_LIFETIME = 10 * 60 * 1000L
        const val ACCESS_LIFETIME = 60 * 60 * 1000L
        const val REFRESH_LIFETIME = 30 * 24 * 60 * 60 * 1000L

        private fun dateFormat(): SimpleDateFormat {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format
        }

        fun format(time: Long): String = dateFormat().format(time)

        fun date(text: String?, field: String): Long = try {
            dateFormat().parse(text ?: throw HttpError(400, "Give the $field")).time
        } catch (e: ParseException) {
            throw HttpError(400, "$field must be a date such as 2024-05-01T08:00:00Z")
        }

        fun uuid(text: String?): UUID = try {
            UUID.fromString(text)
        } catch (e: Exception) {
            throw HttpError(404, "No such item: $text")
        }

        fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
    }
}
