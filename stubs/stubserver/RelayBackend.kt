// Replacement for the Relay API (the app's BaseNetworkService), which can't be had here: sign-in by
// phone and OTP, the user and their installations, communities with their channels, events,
// albums, notices with their components and answers, the resource library, uploads, the
// app-blocked check and app ratings. In-memory state, seeded with a small world (RelaySeed.kt).
// Served under <root>/relay/; the app's setting is the system property relay.api.url.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.random.Random

class RelayBackend : Backend {

    override val settings = mapOf("relay.api.url" to "relay/")

    class User(val id: UUID, var phone: String, var firstName: String?, var lastName: String?, var email: String?)

    class Community(
        val id: UUID, val appId: String, val name: String, val country: String, val regionId: UUID?,
        val inviteOnly: Boolean, val timeZone: String,
        val calendar: Boolean, val resources: Boolean, val gallery: Boolean, val ridesEnabled: Boolean,
        val contactFormCategories: List<Named>, val resourceCategories: List<Named>, val adsKeywords: List<String>
    )

    class Named(val id: UUID, val name: String)

    /** creators may post to the channel; a mandatory channel can't be left. */
    class Channel(val id: UUID, val communityId: UUID, val name: String, val mandatory: Boolean, val creators: MutableSet<UUID> = HashSet())

    /** An all-day event runs from its first day's midnight to its last day's 23:59:59. */
    class Event(
        val id: UUID, val communityId: UUID, val title: String, val description: String?, val address: String?,
        val start: Date, val end: Date, val allDay: Boolean, val cancelled: Boolean, val channelIds: List<UUID>,
        val noticeId: UUID?, val updated: Boolean
    )

    class Album(val id: UUID, val communityId: UUID, val name: String, val sharingDownloadingEnabled: Boolean, val uploadIds: List<UUID>)

    class Upload(val id: UUID, val userId: UUID?, val fileName: String, val contentType: String, val bytes: ByteArray, val thumbnails: List<String>)

    /**
     * type is "text" (text, mediaType), "image" and "file" (uploadId), or a response type (title,
     * required, options for a choice).
     */
    class Component(
        val id: UUID, val type: String, val text: String? = null, val mediaType: String? = null, val uploadId: UUID? = null,
        val title: String? = null, val required: Boolean = false, val singleSelection: Boolean = true,
        val options: List<Named> = emptyList(),
        /** the fields of the other kinds (album, youtube, web_view, location, contact, event, progress_bar, payment_*) as the API writes them */
        val attributes: Map<String, Any?> = emptyMap()
    )

    class Notice(
        val id: UUID, val communityId: UUID, val channelIds: List<UUID>, val title: String, val important: Boolean,
        val createdAt: Date, val resourceCategoryId: UUID?, val components: List<Component>,
        /** component id to recipient id to the answer as the API returns it */
        val answers: MutableMap<UUID, MutableMap<UUID, JsonElement>> = HashMap()
    )

    class Installation(val id: UUID, val appId: String, val platform: String?, val pushToken: String?, var userId: UUID?, var remindRatingAfter: Date? = null)

    class SubscriptionUpdate(val id: UUID, val userId: UUID, val communityId: UUID, val isSubscription: Boolean, val createdAt: Date)

    class Rating(val userId: UUID, val installationId: String, val isNegative: Boolean, val body: String?, val createdAt: Date)

    // State. Tests read the OTPs from here, as the user would read their text message.
    val otps = HashMap<String, String>()
    val users = LinkedHashMap<UUID, User>()
    val tokens = HashMap<String, UUID>()
    val countries = LinkedHashMap<String, Pair<String, List<Named>>>()
    val communities = LinkedHashMap<UUID, Community>()
    val channels = LinkedHashMap<UUID, Channel>()
    val events = LinkedHashMap<UUID, Event>()
    val albums = LinkedHashMap<UUID, Album>()
    val notices = LinkedHashMap<UUID, Notice>()
    val uploads = LinkedHashMap<UUID, Upload>()
    val installations = LinkedHashMap<UUID, Installation>()
    val subscriptionUpdates = LinkedHashMap<UUID, SubscriptionUpdate>()
    val ratings = ArrayList<Rating>()
    /** user id to the communities they belong to, and to the channels they follow */
    val memberships = HashMap<UUID, MutableSet<UUID>>()
    val channelSubscriptions = HashMap<UUID, MutableSet<UUID>>()
    /** (user id, community id) asking to join an invite-only community */
    val joinRequests = LinkedHashSet<Pair<UUID, UUID>>()
    /** phone number to the communities that added it before it signed up */
    val invitations = HashMap<String, MutableSet<UUID>>()
    /** the communities whose sponsor shows banner ads in their lists */
    val bannerAds = HashSet<UUID>()
    /** app id to the lowest version it still serves, with the message for older ones */
    val minimumVersions = HashMap<String, Pair<String, String>>()

    private lateinit var server: StubServer

    init {
        RelaySeed.seed(this)
    }

    // ---- what a community's admin does on the real service ----

    /** Adds the person with this phone number to a community; one who hasn't signed up yet is added when they do. */
    fun addMember(phone: String, communityId: UUID) {
        val user = users.values.firstOrNull { it.phone == phone }
        if (user == null) invitations.getOrPut(phone) { HashSet() } += communityId
        else if (join(user.id, communityId)) update(user.id, communityId, true)
    }

    fun removeMember(userId: UUID, communityId: UUID) {
        if (leave(userId, communityId)) update(userId, communityId, false)
    }

    fun approveRequest(userId: UUID, communityId: UUID) {
        if (joinRequests.remove(userId to communityId) && join(userId, communityId)) update(userId, communityId, true)
    }

    // ---- routes ----

    override fun register(server: StubServer) {
        this.server = server

        route("POST", "auth/otp") { req ->
            val phone = req.json().str("phone_number")?.replace(" ", "")
            if (phone == null || !phone.matches(Regex("\\+?[0-9]{9,15}"))) throw HttpError(422, "Enter a valid phone number")
            val otp = (1..6).map { Random.nextInt(10) }.joinToString("")
            otps[phone] = otp
            StubServer.log("relay: OTP for $phone is $otp")
            ok()
        }

        route("POST", "auth/token") { req ->
            val body = req.json()
            val phone = body.str("phone_number")?.replace(" ", "")
            if (phone == null || otps[phone] == null || otps[phone] != body.str("otp")) throw HttpError(401, "The code is wrong or has expired")
            otps.remove(phone)
            val user = users.values.firstOrNull { it.phone == phone } ?: signUp(phone)
            val token = UUID.randomUUID().toString()
            tokens[token] = user.id
            StubServer.json(200, mapOf(
                "access_token" to token, "token_type" to "Bearer",
                "user_details_required" to (user.firstName.isNullOrBlank() || user.lastName.isNullOrBlank())
            ))
        }

        route("POST", "installations") { req ->
            val body = req.json()
            val appId = body.str("app_id") ?: throw HttpError(422, "app_id is required")
            val installation = Installation(UUID.randomUUID(), appId, body.str("platform"), body.str("push_token"), signedIn(req)?.id)
            installations[installation.id] = installation
            StubServer.json(200, mapOf("id" to installation.id))
        }

        route("POST", "installations/{id}/unlink") { req ->
            val installation = ownInstallation(req, user(req))
            installation.userId = null
            ok()
        }

        route("POST", "installations/{id}/remind-rating") { req ->
            val installation = ownInstallation(req, user(req))
            installation.remindRatingAfter = Date(System.currentTimeMillis() + 7 * DAY)
            ok()
        }

        route("GET", "me") { req ->
            val user = user(req)
            val appId = req.query["app_id"] ?: throw HttpError(422, "app_id is required")
            req.query["installation_id"]?.let { id -> installations.values.firstOrNull { it.id.toString() == id }?.userId = user.id }
            StubServer.json(200, userJson(user, appId))
        }

        route("PUT", "me") { req ->
            val user = user(req)
            val body = req.json()
            val first = body.str("first_name")?.trim()
            val last = body.str("last_name")?.trim()
            if (first.isNullOrEmpty()) throw HttpError(422, "First name is required")
            if (last.isNullOrEmpty()) throw HttpError(422, "Last name is required")
            user.firstName = first
            user.lastName = last
            StubServer.json(200, userJson(user, body.str("app_id") ?: throw HttpError(422, "app_id is required")))
        }

        // A new phone number or e-mail address is confirmed by a code sent to it (printed to the log).
        route("POST", "me/phone") { req ->
            user(req)
            val phone = req.json().str("phone_number")?.replace(" ", "")
            if (phone == null || !phone.matches(Regex("\\+?[0-9]{9,15}"))) throw HttpError(422, "Enter a valid phone number")
            if (users.values.any { it.phone == phone }) throw HttpError(422, "This number is already in use")
            sendOtp(phone)
        }

        route("POST", "me/phone/verify") { req ->
            val user = user(req)
            val body = req.json()
            val phone = checkOtp(body.str("phone_number")?.replace(" ", ""), body.str("otp"))
            user.phone = phone
            StubServer.json(200, userJson(user, body.str("app_id") ?: throw HttpError(422, "app_id is required")))
        }

        route("POST", "me/email") { req ->
            user(req)
            val email = req.json().str("email")?.trim()
            if (email == null || !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw HttpError(422, "Enter a valid e-mail address")
            sendOtp(email)
        }

        route("POST", "me/email/verify") { req ->
            val user = user(req)
            val body = req.json()
            user.email = checkOtp(body.str("email")?.trim(), body.str("otp"))
            StubServer.json(200, userJson(user, body.str("app_id") ?: throw HttpError(422, "app_id is required")))
        }

        route("GET", "app/blocked") { req ->
            val appId = req.query["app_id"] ?: throw HttpError(422, "app_id is required")
            val version = req.query["version"] ?: throw HttpError(422, "version is required")
            val minimum = minimumVersions[appId]
            val blocked = minimum != null && compareVersions(version, minimum.first) < 0
            StubServer.json(200, mapOf(
                "blocked" to blocked,
                "title" to if (blocked) "Update required" else null,
                "message" to if (blocked) minimum!!.second else null
            ))
        }

        route("POST", "app/rating") { req ->
            val user = user(req)
            val body = req.json()
            val isNegative = body.get("is_negative")?.asBoolean ?: throw HttpError(422, "is_negative is required")
            ratings += Rating(user.id, body.str("installation_id").orEmpty(), isNegative, body.str("body"), Date())
            ok()
        }

        route("GET", "countries") { req ->
            user(req)
            val inApp = appCommunities(req.query["app_id"]).map { it.country }.toSet()
            StubServer.json(200, countries.filterKeys { it in inApp }.map { (code, country) ->
                mapOf("code" to code, "name" to country.first, "regions" to country.second.map { mapOf("id" to it.id, "name" to it.name) })
            })
        }

        route("POST", "communities/search") { req ->
            val user = user(req)
            val body = req.json()
            val countryCodes = body.strings("countries")
            val regionIds = body.strings("region_ids")
            val name = body.str("name")?.trim()?.lowercase()
            StubServer.json(200, appCommunities(body.str("app_id"))
                .filter { countryCodes.isNullOrEmpty() || it.country in countryCodes }
                .filter { regionIds.isNullOrEmpty() || it.regionId?.toString() in regionIds }
                .filter { name.isNullOrEmpty() || it.name.lowercase().contains(name) }
                .map { communityJson(it, user) })
        }

        route("GET", "communities/suggested") { req ->
            val user = user(req)
            val mine = communitiesOf(user.id)
            val places = mine.map { it.country }.toSet()
            StubServer.json(200, appCommunities(req.query["app_id"])
                .filter { !it.inviteOnly && it !in mine }
                .sortedWith(compareBy({ it.country !in places }, { -members(it.id) }, { it.name }))
                .take(10)
                .map { communityJson(it, user) })
        }

        route("POST", "communities/{id}/subscribe") { req ->
            val user = user(req)
            val community = community(req)
            if (community.inviteOnly && community.id !in memberships[user.id].orEmpty())
                throw HttpError(403, "${community.name} is invite only: ask to join instead")
            join(user.id, community.id)
            ok()
        }

        route("POST", "communities/{id}/request") { req ->
            val user = user(req)
            val community = community(req)
            if (community.id in memberships[user.id].orEmpty()) ok(false)
            else {
                joinRequests += user.id to community.id
                StubServer.log("relay: ${user.phone} asks to join ${community.name}")
                ok()
            }
        }

        route("POST", "communities/{id}/unsubscribe") { req ->
            ok(leave(user(req).id, community(req).id))
        }

        route("POST", "communities/sync") { req ->
            val user = user(req)
            val body = req.json()
            val inApp = appCommunities(body.str("app_id"))
            val wanted = (body.strings("community_ids") ?: throw HttpError(422, "community_ids is required")).map { id ->
                inApp.firstOrNull { it.id.toString() == id } ?: throw HttpError(404, "Community $id not found")
            }
            wanted.firstOrNull { it.inviteOnly && it.id !in memberships[user.id].orEmpty() }?.let {
                throw HttpError(403, "${it.name} is invite only: ask to join instead")
            }
            inApp.filter { it !in wanted }.forEach { leave(user.id, it.id) }
            wanted.forEach { join(user.id, it.id) }
            ok()
        }

        route("GET", "communities/subscription-updates") { req ->
            val user = user(req)
            val inApp = appCommunities(req.query["app_id"]).map { it.id }.toSet()
            StubServer.json(200, subscriptionUpdates.values.filter { it.userId == user.id && it.communityId in inApp }.map {
                val community = communities.getValue(it.communityId)
                mapOf(
                    "id" to it.id, "community_id" to community.id, "community_name" to community.name,
                    "community_image" to imageUrl(community.id), "is_subscription" to it.isSubscription,
                    "created_at" to utc(it.createdAt), "updated_at" to utc(it.createdAt)
                )
            })
        }

        route("DELETE", "communities/subscription-updates/{id}") { req ->
            val user = user(req)
            val update = subscriptionUpdates.values.firstOrNull { it.id.toString() == req.params["id"] && it.userId == user.id }
                ?: throw HttpError(404, "Update not found")
            subscriptionUpdates.remove(update.id)
            ok()
        }

        route("GET", "communities/{id}/channels") { req ->
            val user = user(req)
            val community = community(req)
            if (community.id !in memberships[user.id].orEmpty()) throw HttpError(403, "Join ${community.name} to see its channels")
            StubServer.json(200, channels.values.filter { it.communityId == community.id }.map { channelJson(it, user) })
        }

        route("POST", "channels/{id}/subscribe") { req ->
            val user = user(req)
            val channel = memberChannel(req, user)
            ok(channelSubscriptions.getOrPut(user.id) { HashSet() }.add(channel.id))
        }

        route("POST", "channels/{id}/unsubscribe") { req ->
            val user = user(req)
            val channel = memberChannel(req, user)
            if (channel.mandatory) throw HttpError(422, "Everyone in the community follows ${channel.name}")
            ok(channelSubscriptions[user.id]?.remove(channel.id) == true)
        }

        route("POST", "events") { req ->
            val user = user(req)
            val body = req.json()
            val start = body.str("start_date")?.let { parseUtc(it) } ?: throw HttpError(422, "start_date is required (yyyy-MM-ddTHH:mm:ssZ)")
            val end = body.str("end_date")?.let { parseUtc(it) } ?: throw HttpError(422, "end_date is required (yyyy-MM-ddTHH:mm:ssZ)")
            val communityId = body.str("community_id")
            val channelIds = body.strings("channel_ids")
            val inApp = appCommunities(body.str("app_id")).map { it.id }.toSet()
            StubServer.json(200, events.values
                .filter { it.communityId in inApp && visible(user, it.communityId, it.channelIds) }
                .filter { communityId == null || it.communityId.toString() == communityId }
                .filter { channelIds.isNullOrEmpty() || it.channelIds.any { id -> id.toString() in channelIds } }
                .filter { !it.start.after(end) && !it.end.before(start) }
                .sortedBy { it.start }
                .map { eventJson(it, user) })
        }

        route("GET", "events/{id}") { req ->
            val user = user(req)
            val event = events.values.firstOrNull { it.id.toString() == req.params["id"] && visible(user, it.communityId, it.channelIds) }
                ?: throw HttpError(404, "Event not found")
            StubServer.json(200, eventJson(event, user))
        }

        route("GET", "albums/{id}") { req ->
            val user = user(req)
            val album = albums.values.firstOrNull { it.id.toString() == req.params["id"] && it.communityId in memberships[user.id].orEmpty() }
                ?: throw HttpError(404, "Album not found")
            StubServer.json(200, mapOf(
                "id" to album.id, "name" to album.name, "sharing_downloading_enabled" to album.sharingDownloadingEnabled,
                "media" to album.uploadIds.map { id ->
                    val upload = uploads.getValue(id)
                    mapOf("id" to id, "type" to "image", "url" to fileUrl(id), "medium_url" to fileUrl(id), "file_name" to upload.fileName)
                }
            ))
        }

        route("POST", "resources") { req ->
            val user = user(req)
            val body = req.json()
            val communityId = body.str("community_id")
            val types = body.strings("only_comp_types")
            val channelIds = body.strings("channel_ids")
            val categoryIds = body.strings("resource_category_ids")
            val page = body.get("page")?.asInt ?: 1
            val perPage = body.get("per_page")?.asInt ?: 20
            if (page < 1 || perPage < 1) throw HttpError(422, "page and per_page start at 1")
            StubServer.json(200, visibleNotices(user, body.str("app_id"))
                .filter { communityId == null || it.communityId.toString() == communityId }
                .filter { channelIds.isNullOrEmpty() || it.channelIds.any { id -> id.toString() in channelIds } }
                .filter { categoryIds.isNullOrEmpty() || it.resourceCategoryId?.toString() in categoryIds }
                .sortedByDescending { it.createdAt }
                .flatMap { notice -> notice.components.filter { it.type == "file" || it.type == "image" }.map { notice to it } }
                .filter { types.isNullOrEmpty() || it.second.type in types }
                .drop((page - 1) * perPage).take(perPage)
                .map { (notice, component) ->
                    val upload = uploads.getValue(component.uploadId!!)
                    mapOf(
                        "id" to component.id, "notice_id" to notice.id, "type" to component.type, "created_at" to utc(notice.createdAt),
                        "file_name" to upload.fileName, "url" to fileUrl(upload.id), "medium_url" to fileUrl(upload.id),
                        "mime_type" to upload.contentType, "bytes" to upload.bytes.size
                    )
                })
        }

        route("POST", "notices") { req ->
            val user = user(req)
            val body = req.json()
            val communityId = body.str("community_id")
            val channelIds = body.strings("channel_ids")
            val search = body.str("search")
            val page = body.get("page")?.asInt ?: 1
            val perPage = body.get("per_page")?.asInt ?: 20
            StubServer.json(200, visibleNotices(user, body.str("app_id"))
                .filter { communityId == null || it.communityId.toString() == communityId }
                .filter { channelIds.isNullOrEmpty() || it.channelIds.any { id -> id.toString() in channelIds } }
                .filter { notice -> search.isNullOrBlank() || notice.title.contains(search.trim(), true) ||
                    notice.components.any { it.text?.contains(search.trim(), true) == true } }
                .sortedByDescending { it.createdAt }
                .drop((page - 1).coerceAtLeast(0) * perPage).take(perPage)
                .map { noticeJson(it, user, false) })
        }

        // a community admin's new notice: title, channels they may post to, and text, image and file components
        route("POST", "notices/create") { req ->
            val user = user(req)
            val body = req.json()
            val community = appCommunities(body.str("app_id")).firstOrNull { it.id.toString() == body.str("community_id") }
                ?: throw HttpError(404, "Community not found")
            val title = body.str("title")?.trim()
            if (title.isNullOrEmpty()) throw HttpError(422, "A title is required")
            val targets = (body.strings("channel_ids") ?: emptyList()).map { id ->
                channels[UUID.fromString(id)]?.takeIf { it.communityId == community.id } ?: throw HttpError(404, "Channel $id not found")
            }
            if (targets.isEmpty()) throw HttpError(422, "Choose at least one channel")
            targets.firstOrNull { user.id !in it.creators }?.let { throw HttpError(403, "You can't post to ${it.name}") }
            val components = (body.getAsJsonArray("components") ?: JsonArray()).map { it.asJsonObject }.map { c ->
                when (val type = c.str("type")) {
                    "text" -> Component(UUID.randomUUID(), type, text = c.str("text") ?: throw HttpError(422, "The text is empty"), mediaType = c.str("media_type") ?: "text/plain")
                    "image", "file" -> Component(UUID.randomUUID(), type, uploadId = uploads.values.firstOrNull { it.id.toString() == c.str("upload_id") && it.userId == user.id }?.id
                        ?: throw HttpError(404, "Upload ${c.str("upload_id")} not found"))
                    else -> throw HttpError(422, "A notice can't hold a $type")
                }
            }
            if (components.isEmpty()) throw HttpError(422, "The notice is empty")
            val notice = Notice(UUID.randomUUID(), community.id, targets.map { it.id }, title, body.get("important")?.asBoolean ?: false, Date(), null, components)
            notices[notice.id] = notice
            StubServer.json(200, mapOf("id" to notice.id))
        }

        route("GET", "notices/{id}") { req ->
            StubServer.json(200, noticeJson(notice(req), user(req), true))
        }

        route("POST", "notices/{id}/responses") { req ->
            val user = user(req)
            val notice = notice(req)
            val body = req.json()
            val recipientId = body.str("recipient_id")?.let { UUID.fromString(it) } ?: user.id
            if (recipientId != user.id) throw HttpError(403, "You can't answer for this recipient")
            val answers = body.getAsJsonArray("answers") ?: throw HttpError(422, "answers is required")
            val given = answers.map { it.asJsonObject }.associateBy { answer ->
                notice.components.firstOrNull { it.id.toString() == answer.str("component_id") }
                    ?: throw HttpError(404, "Question ${answer.str("component_id")} not found")
            }
            notice.components.filter { it.required && it.type.startsWith("response_") }
                .firstOrNull { it !in given && notice.answers[it.id]?.get(recipientId) == null }
                ?.let { throw HttpError(422, "\"${it.title}\" needs an answer") }
            given.forEach { (component, answer) -> notice.answers.getOrPut(component.id) { HashMap() }[recipientId] = answerOf(component, answer, user) }
            StubServer.json(200, noticeJson(notice, user, true))
        }

        route("POST", "uploads/images") { req ->
            val user = user(req)
            val parts = multipart(req)
            val file = parts.firstOrNull { it.name == "file" && it.fileName != null } ?: throw HttpError(422, "file is required")
            if (!file.contentType.startsWith("image/")) throw HttpError(415, "Only images can be uploaded here")
            StubServer.json(200, mapOf("id" to store(user, file, parts.filter { it.name == "thumbnails" }.map { String(it.bytes) }).id))
        }

        route("POST", "uploads/files") { req ->
            val user = user(req)
            val file = multipart(req).firstOrNull { it.name == "file" && it.fileName != null } ?: throw HttpError(422, "file is required")
            StubServer.json(200, mapOf("id" to store(user, file, emptyList()).id))
        }

        route("GET", "files/{id}/{name}") { req ->
            val upload = uploads.values.firstOrNull { it.id.toString() == req.params["id"] && it.fileName == req.params["name"] } ?: throw HttpError(404, "File not found")
            Response(200, "", upload.contentType, upload.bytes)
        }
    }

    // ---- helpers ----

    private fun route(method: String, path: String, handler: (Request) -> Response) =
        server.route(method, "relay/$path") { req -> synchronized(this) { handler(req) } }

    private fun ok(success: Boolean = true) = StubServer.json(200, mapOf("success" to success))

    private fun signedIn(req: Request): User? =
        req.header("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }?.let { users[it] }

    private fun user(req: Request): User = signedIn(req) ?: throw HttpError(401, "Please sign in again")

    private fun signUp(phone: String): User {
        val user = User(UUID.randomUUID(), phone, null, null, null)
        users[user.id] = user
        invitations.remove(phone)?.forEach { if (join(user.id, it)) update(user.id, it, true) }
        return user
    }

    private fun sendOtp(to: String): Response {
        val otp = (1..6).map { Random.nextInt(10) }.joinToString("")
        otps[to] = otp
        StubServer.log("relay: OTP for $to is $otp")
        return ok()
    }

    private fun checkOtp(to: String?, otp: String?): String {
        if (to == null || otps[to] == null || otps[to] != otp) throw HttpError(401, "The code is wrong or has expired")
        otps.remove(to)
        return to
    }

    private fun ownInstallation(req: Request, user: User): Installation =
        installations.values.firstOrNull { it.id.toString() == req.params["id"] && (it.userId == null || it.userId == user.id) }
            ?: throw HttpError(404, "Installation not found")

    private fun community(req: Request): Community =
        communities.values.firstOrNull { it.id.toString() == req.params["id"] } ?: throw HttpError(404, "Community not found")

    private fun memberChannel(req: Request, user: User): Channel {
        val channel = channels.values.firstOrNull { it.id.toString() == req.params["id"] } ?: throw HttpError(404, "Channel not found")
        if (channel.communityId !in memberships[user.id].orEmpty()) throw HttpError(403, "Join the community to follow its channels")
        return channel
    }

    private fun notice(req: Request): Notice {
        val user = user(req)
        return notices.values.firstOrNull { it.id.toString() == req.params["id"] && visible(user, it.communityId, it.channelIds) }
            ?: throw HttpError(404, "Notice not found")
    }

    private fun appCommunities(appId: String?): List<Community> {
        if (appId.isNullOrEmpty()) throw HttpError(422, "app_id is required")
        return communities.values.filter { it.appId == appId }
    }

    private fun communitiesOf(userId: UUID) = memberships[userId].orEmpty().mapNotNull { communities[it] }

    private fun members(communityId: UUID) = memberships.values.count { communityId in it }

    /** Joins and follows the community's mandatory channels; false when already a member. */
    private fun join(userId: UUID, communityId: UUID): Boolean {
        joinRequests.remove(userId to communityId)
        if (!memberships.getOrPut(userId) { HashSet() }.add(communityId)) return false
        channelSubscriptions.getOrPut(userId) { HashSet() } += channels.values.filter { it.communityId == communityId && it.mandatory }.map { it.id }
        return true
    }

    private fun leave(userId: UUID, communityId: UUID): Boolean {
        channelSubscriptions[userId]?.removeAll(channels.values.filter { it.communityId == communityId }.map { it.id }.toSet())
        return memberships[userId]?.remove(communityId) == true
    }

    private fun update(userId: UUID, communityId: UUID, isSubscription: Boolean) {
        val update = SubscriptionUpdate(UUID.randomUUID(), userId, communityId, isSubscription, Date())
        subscriptionUpdates[update.id] = update
    }

    /** A member sees what goes to no channel in particular, or to a channel they follow. */
    private fun visible(user: User, communityId: UUID, channelIds: List<UUID>) =
        communityId in memberships[user.id].orEmpty() &&
            (channelIds.isEmpty() || channelIds.any { it in channelSubscriptions[user.id].orEmpty() })

    private fun visibleNotices(user: User, appId: String?): List<Notice> {
        val inApp = appCommunities(appId).map { it.id }.toSet()
        return notices.values.filter { it.communityId in inApp && visible(user, it.communityId, it.channelIds) }
    }

    private fun store(user: User, part: Part, thumbnails: List<String>): Upload {
        val upload = Upload(UUID.randomUUID(), user.id, part.fileName!!, part.contentType, part.bytes, thumbnails)
        uploads[upload.id] = upload
        return upload
    }

    /** A file's URL ends in its name, which the app shows as the file's. */
    private fun fileUrl(uploadId: UUID) =
        "${server.root}relay/files/$uploadId/" + URLEncoder.encode(uploads.getValue(uploadId).fileName, "UTF-8").replace("+", "%20")

    /** A community's logo: the first image of its albums, if any. */
    private fun imageUrl(communityId: UUID): String? =
        albums.values.firstOrNull { it.communityId == communityId }?.uploadIds?.firstOrNull()?.let { fileUrl(it) }

    // ---- JSON as the API writes it ----

    private fun userJson(user: User, appId: String) = mapOf(
        "id" to user.id, "first_name" to user.firstName, "last_name" to user.lastName, "phone_number" to user.phone,
        "email" to user.email, "communities" to appCommunities(appId).filter { it.id in memberships[user.id].orEmpty() }.map { communityJson(it, user) }
    )

    private fun communityJson(community: Community, user: User): Map<String, Any?> {
        val member = community.id in memberships[user.id].orEmpty()
        val all = channels.values.filter { it.communityId == community.id }
        val followed = all.filter { member && it.id in channelSubscriptions[user.id].orEmpty() }
        return mapOf(
            "id" to community.id, "name" to community.name, "image" to imageUrl(community.id), "cover_image" to imageUrl(community.id),
            "invite_only" to community.inviteOnly, "is_subscribed" to member,
            "channels" to followed.map { channelJson(it, user) },
            "targetable_channels" to (if (member) all else emptyList()).map { channelJson(it, user) },
            "contact_form_categories" to community.contactFormCategories.map { mapOf("id" to it.id, "name" to it.name) },
            "ads_mobile_keywords" to community.adsKeywords,
            "ads_sponsor_enabled" to false, "ads_sponsored_articles_enabled" to false, "ads_banners_enabled" to (community.id in bannerAds),
            "feature_resources_enabled" to community.resources, "feature_gallery_enabled" to community.gallery,
            "feature_calendar_enabled" to community.calendar, "contact_form_enabled" to community.contactFormCategories.isNotEmpty(),
            "rides_enabled" to community.ridesEnabled,
            "resource_categories" to community.resourceCategories.map { mapOf("id" to it.id, "name" to it.name) }
        )
    }

    private fun channelJson(channel: Channel, user: User) = mapOf(
        "id" to channel.id, "name" to channel.name,
        "is_subscribed" to (channel.id in channelSubscriptions[user.id].orEmpty()), "can_create" to (user.id in channel.creators)
    )

    private fun eventJson(event: Event, user: User): Map<String, Any?> {
        val community = communities.getValue(event.communityId)
        val zone = TimeZone.getTimeZone(community.timeZone)
        val withZone = format("yyyy-MM-dd'T'HH:mm:ssZ", zone)
        val day = format("yyyy-MM-dd", zone)
        return mapOf(
            "community_id" to community.id.toString(), "community_name" to community.name, "community_image" to imageUrl(community.id),
            "id" to event.id, "title" to event.title, "description" to event.description, "address" to event.address,
            "start_date" to utc(event.start), "end_date" to utc(event.end),
            "all_day_start_date" to if (event.allDay) day.format(event.start) else null,
            "all_day_end_date" to if (event.allDay) day.format(event.end) else null,
            "start_date_tz" to withZone.format(event.start), "end_date_tz" to withZone.format(event.end),
            "all_day" to event.allDay, "cancelled" to event.cancelled, "updated" to event.updated,
            "notice" to event.noticeId?.let { mapOf("id" to it) },
            "channels" to event.channelIds.mapNotNull { channels[it] }.map { channelJson(it, user) }
        )
    }

    private fun noticeJson(notice: Notice, user: User, full: Boolean): Map<String, Any?> {
        val community = communities.getValue(notice.communityId)
        val summary = mapOf(
            "id" to notice.id, "community_id" to community.id, "community_name" to community.name,
            "community_image" to imageUrl(community.id), "title" to notice.title, "important" to notice.important,
            "created_at" to utc(notice.createdAt), "channels" to notice.channelIds.mapNotNull { channels[it] }.map { channelJson(it, user) }
        )
        if (!full) return summary
        val recipients = listOf(user)
        return summary + mapOf(
            "recipients" to recipients.map { mapOf("id" to it.id, "name" to listOfNotNull(it.firstName, it.lastName).joinToString(" ").ifEmpty { it.phone }) },
            "components" to notice.components.map { component ->
                val upload = component.uploadId?.let { uploads.getValue(it) }
                val given = notice.answers[component.id].orEmpty().filterKeys { id -> recipients.any { it.id == id } }
                when (component.type) {
                    "text" -> mapOf("media_type" to component.mediaType, "text" to component.text)
                    "image" -> mapOf("url" to fileUrl(upload!!.id), "medium_url" to fileUrl(upload.id), "file_name" to upload.fileName)
                    "file" -> mapOf("file_name" to upload!!.fileName, "url" to fileUrl(upload.id), "mime_type" to upload.contentType, "bytes" to upload.bytes.size)
                    "response_choice" -> question(component, recipients, given) + mapOf(
                        "single_selection" to component.singleSelection,
                        "options" to component.options.map { option ->
                            mapOf("id" to option.id, "option" to option.name, "selected_by_recipient_id" to given.mapValues { (_, answer) ->
                                answer.asJsonArray.any { it.asString == option.id.toString() }
                            })
                        }
                    )
                    "album" -> component.attributes + albums.getValue(component.id).let { album ->
                        mapOf("album_name" to album.name, "more_count" to (album.uploadIds.size - 2).coerceAtLeast(0),
                            "latest_medias" to album.uploadIds.take(2).map { id -> uploads.getValue(id).let {
                                mapOf("id" to it.id, "type" to "image", "url" to fileUrl(it.id), "medium_url" to fileUrl(it.id), "file_name" to it.fileName) } })
                    }
                    "payment_fixed", "payment_itemised", "payment_open" -> component.attributes + mapOf("payments_by_recipients" to emptyMap<UUID, Any>())
                    in listOf("youtube", "web_view", "location", "contact", "event", "progress_bar") -> component.attributes
                    else -> question(component, recipients, given) + mapOf("answers" to given)
                } + mapOf("id" to component.id, "type" to component.type)
            }
        )
    }

    private fun question(component: Component, recipients: List<User>, given: Map<UUID, JsonElement>) = mapOf(
        "title" to component.title, "required" to component.required,
        "num_recipients_unanswered" to recipients.count { it.id !in given }
    )

    /** One answer, checked against its question, in the form the notice then returns it. */
    private fun answerOf(component: Component, answer: JsonObject, user: User): JsonElement {
        if (answer.str("type") != component.type) throw HttpError(422, "\"${component.title ?: component.type}\" is not a ${answer.str("type")} question")
        fun missing(): Nothing = throw HttpError(422, "\"${component.title}\" needs an answer")
        return when (component.type) {
            "response_boolean" -> answer.get("answer")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean } ?: missing()
            "response_text" -> answer.str("answer")?.takeIf { it.isNotBlank() }?.let { StubServer.gson.toJsonTree(it) } ?: missing()
            "response_choice" -> {
                val ids = answer.strings("option_ids") ?: missing()
                if (ids.isEmpty() || (component.singleSelection && ids.size > 1)) throw HttpError(422, "\"${component.title}\" takes ${if (component.singleSelection) "one option" else "at least one option"}")
                ids.firstOrNull { id -> component.options.none { it.id.toString() == id } }?.let { throw HttpError(422, "Option $it not found") }
                StubServer.gson.toJsonTree(ids)
            }
            "response_file", "response_image" -> {
                val isImage = component.type == "response_image"
                val data = answer.str(if (isImage) "image" else "file") ?: missing()
                val bytes = try { Base64.getMimeDecoder().decode(data) } catch (e: IllegalArgumentException) { throw HttpError(422, "The file is not base64") }
                val name = answer.str("file_name") ?: if (isImage) "image.png" else "file"
                val upload = store(user, Part("file", name, if (isImage) "image/png" else guessType(name), bytes), emptyList())
                StubServer.gson.toJsonTree(if (isImage) mapOf("url" to fileUrl(upload.id)) else mapOf("file_url" to fileUrl(upload.id), "file_mime_type" to upload.contentType))
            }
            else -> throw HttpError(422, "A ${component.type} is not a question")
        }
    }

    // ---- multipart/form-data ----

    class Part(val name: String?, val fileName: String?, val contentType: String, val bytes: ByteArray)

    private fun multipart(req: Request): List<Part> {
        val boundary = req.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw HttpError(415, "Send multipart/form-data")
        val body = req.body
        val delimiter = "--$boundary".toByteArray()
        val parts = ArrayList<Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headerStart = start + delimiter.size + 2 // past "\r\n"
            val next = indexOf(body, delimiter, headerStart)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            if (headerEnd in 0 until next) {
                val headers = String(body, headerStart, headerEnd - headerStart).split("\r\n")
                val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
                val type = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                parts += Part(
                    Regex(" name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1), fileName,
                    type ?: fileName?.let { guessType(it) } ?: "text/plain",
                    body.copyOfRange(headerEnd + 4, next - 2) // less the "\r\n" before the delimiter
                )
            }
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    companion object {
        const val DAY = 24 * 60 * 60 * 1000L

        fun format(pattern: String, zone: TimeZone) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }

        fun utc(date: Date): String = format("yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC")).format(date)

        private fun parseUtc(text: String): Date? =
            try { format("yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC")).parse(text) } catch (e: Exception) { null }

        private fun guessType(name: String) = java.net.URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"

        /** Dotted versions compared part by part as numbers: 1.10 is newer than 1.9. */
        fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }

        private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

        private fun JsonObject.strings(name: String): List<String>? =
            (get(name) as? JsonArray)?.map { it.asString }
    }
}
