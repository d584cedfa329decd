// The Relay API replacement's starting world (see RelayBackend.kt): two countries, three
// communities of the app com.d6.aeecommunicator with their channels, events around today, an album
// and notices with files, images and questions. Images are plain solid-colour PNGs made here.
package stubserver

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import javax.imageio.ImageIO

object RelaySeed {

    const val APP_ID = "com.d6.aeecommunicator"
    private const val ZONE = "Africa/Johannesburg"

    fun seed(backend: RelayBackend) = with(backend) {
        val gauteng = RelayBackend.Named(UUID.randomUUID(), "Gauteng")
        val westernCape = RelayBackend.Named(UUID.randomUUID(), "Western Cape")
        val southEast = RelayBackend.Named(UUID.randomUUID(), "South-East")
        countries["ZA"] = "South Africa" to listOf(gauteng, westernCape, RelayBackend.Named(UUID.randomUUID(), "KwaZulu-Natal"))
        countries["BW"] = "Botswana" to listOf(southEast)

        val forms = RelayBackend.Named(UUID.randomUUID(), "Forms")
        val newsletters = RelayBackend.Named(UUID.randomUUID(), "Newsletters")
        val school = community(backend, "Greenfield Primary School", "ZA", gauteng.id, inviteOnly = false,
            calendar = true, resources = true, gallery = true, rides = true,
            contactForm = listOf("Office", "Fees"), resourceCategories = listOf(forms, newsletters))
        val club = community(backend, "Hillside Running Club", "ZA", westernCape.id, inviteOnly = false,
            calendar = true, resources = false, gallery = false, rides = false, contactForm = emptyList(), resourceCategories = emptyList())
        val residents = community(backend, "Riverside Residents", "BW", southEast.id, inviteOnly = true,
            calendar = false, resources = false, gallery = false, rides = false, contactForm = listOf("Security"), resourceCategories = emptyList())

        val schoolGeneral = channel(backend, school, "General", mandatory = true)
        val grade4 = channel(backend, school, "Grade 4", mandatory = false)
        val sport = channel(backend, school, "Sport", mandatory = false)
        val clubGeneral = channel(backend, club, "General", mandatory = true)
        val trail = channel(backend, club, "Trail runners", mandatory = false)
        channel(backend, residents, "General", mandatory = true)

        // the school's staff member posts to Grade 4 and Sport
        val teacher = RelayBackend.User(UUID.randomUUID(), "+27820000001", "Thandi", "Mokoena", "thandi@example.org")
        users[teacher.id] = teacher
        memberships[teacher.id] = hashSetOf(school.id)
        channelSubscriptions[teacher.id] = hashSetOf(schoolGeneral.id, grade4.id, sport.id)
        grade4.creators += teacher.id
        sport.creators += teacher.id

        val album = RelayBackend.Album(UUID.randomUUID(), school.id, "Sports day", true,
            listOf(0x2E7D32, 0x1565C0, 0xF9A825).mapIndexed { i, colour -> upload(backend, "sports_day_${i + 1}.png", "image/png", png(colour)).id })
        albums[album.id] = album

        val welcome = RelayBackend.Notice(UUID.randomUUID(), school.id, listOf(schoolGeneral.id), "Welcome back", false,
            at(-3, 8), newsletters.id, listOf(
                RelayBackend.Component(UUID.randomUUID(), "text", text = "Welcome to the new term. The **newsletter** is attached.", mediaType = "text/markdown"),
                RelayBackend.Component(UUID.randomUUID(), "file", uploadId = upload(backend, "newsletter.txt", "text/plain",
                    "Term dates, sports fixtures and the tuck shop menu.".toByteArray()).id),
                RelayBackend.Component(UUID.randomUUID(), "image", uploadId = album.uploadIds.first())
            ))
        val camp = RelayBackend.Notice(UUID.randomUUID(), school.id, listOf(grade4.id), "Grade 4 camp", true,
            at(-1, 9), forms.id, listOf(
                RelayBackend.Component(UUID.randomUUID(), "text", text = "The Grade 4 camp runs for three days.", mediaType = "text/plain"),
                RelayBackend.Component(UUID.randomUUID(), "file", uploadId = upload(backend, "camp_indemnity.txt", "text/plain",
                    "Indemnity form for the Grade 4 camp.".toByteArray()).id),
                RelayBackend.Component(UUID.randomUUID(), "response_boolean", title = "May your child attend?", required = true),
                RelayBackend.Component(UUID.randomUUID(), "response_choice", title = "Meal preference", required = false, singleSelection = true,
                    options = listOf("Standard", "Vegetarian", "Halaal").map { RelayBackend.Named(UUID.randomUUID(), it) }),
                RelayBackend.Component(UUID.randomUUID(), "response_text", title = "Allergies or medication", required = false)
            ))
        notices[welcome.id] = welcome
        notices[camp.id] = camp

        // a notice with every other kind of block; the album block's id is the album's
        val zone = TimeZone.getTimeZone(ZONE)
        val funDay = RelayBackend.Notice(UUID.randomUUID(), school.id, listOf(schoolGeneral.id), "Fun day", false,
            at(-2, 10), null, listOf(
                RelayBackend.Component(UUID.randomUUID(), "text", text = "<p>Join us for the <b>fun day</b>.</p>", mediaType = "text/html"),
                RelayBackend.Component(album.id, "album"),
                RelayBackend.Component(UUID.randomUUID(), "youtube", attributes = mapOf("video_id" to "M7lc1UVf-VE")),
                RelayBackend.Component(UUID.randomUUID(), "web_view", attributes = mapOf("url" to "https://example.org/fun-day")),
                RelayBackend.Component(UUID.randomUUID(), "location", attributes = mapOf("address" to "Greenfield Primary, 12 Oak Road",
                    "latitude" to -26.1076, "longitude" to 28.0567)),
                RelayBackend.Component(UUID.randomUUID(), "contact", attributes = mapOf("first_name" to "Thandi", "last_name" to "Mokoena",
                    "title_or_role" to "Organiser", "primary_phone_number" to teacher.phone, "secondary_phone_number" to null,
                    "primary_email" to teacher.email)),
                RelayBackend.Component(UUID.randomUUID(), "event", attributes = mapOf("title" to "Fun day", "description" to "Games and *food* stalls.",
                    "address" to "Sports field", "start_date" to RelayBackend.utc(at(6, 9)), "end_date" to RelayBackend.utc(at(6, 14)),
                    "start_date_tz" to RelayBackend.format("yyyy-MM-dd'T'HH:mm:ssZ", zone).format(at(6, 9)),
                    "end_date_tz" to RelayBackend.format("yyyy-MM-dd'T'HH:mm:ssZ", zone).format(at(6, 14)),
                    "all_day" to false, "cancelled" to false)),
                RelayBackend.Component(UUID.randomUUID(), "progress_bar", attributes = mapOf("title" to "Raised for the new jungle gym",
                    "description" to "Our target is R20 000", "from_display" to "R0", "to_display" to "R20 000", "current_display" to "R12 500",
                    "bar_tint" to "#E0E0E0", "current_tint" to "#2E7D32", "current_percentage" to 62.5, "average_percentage" to null)),
                RelayBackend.Component(UUID.randomUUID(), "payment_fixed", attributes = payment("Entry ticket", 5000)),
                RelayBackend.Component(UUID.randomUUID(), "payment_itemised", attributes = payment("Raffle tickets", 2000)),
                RelayBackend.Component(UUID.randomUUID(), "payment_open", attributes = payment("Donation", null)),
                RelayBackend.Component(UUID.randomUUID(), "response_choice", title = "Which stalls will you help at?", required = false,
                    singleSelection = false, options = listOf("Food", "Games", "Cake").map { RelayBackend.Named(UUID.randomUUID(), it) }),
                RelayBackend.Component(UUID.randomUUID(), "response_file", title = "Signed consent form", required = false),
                RelayBackend.Component(UUID.randomUUID(), "response_image", title = "A photo of your stall", required = false)
            ))
        notices[funDay.id] = funDay

        event(backend, school, "Parents' evening", "School hall", at(0, 18), at(0, 20), listOf(schoolGeneral.id))
        event(backend, school, "Grade 4 camp", "Magaliesberg", at(2, 8), at(4, 14), listOf(grade4.id), noticeId = camp.id)
        event(backend, school, "Public holiday", null, at(7, 0), Date(at(8, 0).time - 1000), emptyList(), allDay = true)
        event(backend, school, "Netball match", "Sports field", at(-2, 15), at(-2, 16), listOf(sport.id), cancelled = true)
        event(backend, club, "Saturday long run", "Clubhouse", at(1, 6), at(1, 8), listOf(clubGeneral.id))
        event(backend, club, "Trail day", "Table Mountain", at(5, 7), at(5, 12), listOf(trail.id))
    }

    /** A pay-for block's fields, in rand; a null amount is for the payer to choose. */
    private fun payment(title: String, cents: Long?) = mapOf(
        "title" to title, "amount_formatted" to cents?.let { "R" + String.format(java.util.Locale.US, "%.2f", it / 100.0) },
        "amount_smallest_unit" to cents, "currency_iso4217" to "ZAR", "currency_symbol" to "R"
    )

    private fun community(
        backend: RelayBackend, name: String, country: String, regionId: UUID, inviteOnly: Boolean, calendar: Boolean,
        resources: Boolean, gallery: Boolean, rides: Boolean, contactForm: List<String>, resourceCategories: List<RelayBackend.Named>
    ): RelayBackend.Community {
        val community = RelayBackend.Community(UUID.randomUUID(), APP_ID, name, country, regionId, inviteOnly, ZONE,
            calendar, resources, gallery, rides, contactForm.map { RelayBackend.Named(UUID.randomUUID(), it) }, resourceCategories, emptyList())
        backend.communities[community.id] = community
        return community
    }

    private fun channel(backend: RelayBackend, community: RelayBackend.Community, name: String, mandatory: Boolean): RelayBackend.Channel {
        val channel = RelayBackend.Channel(UUID.randomUUID(), community.id, name, mandatory)
        backend.channels[channel.id] = channel
        return channel
    }

    private fun event(
        backend: RelayBackend, community: RelayBackend.Community, title: String, address: String?, start: Date, end: Date,
        channelIds: List<UUID>, allDay: Boolean = false, cancelled: Boolean = false, noticeId: UUID? = null
    ) {
        val event = RelayBackend.Event(UUID.randomUUID(), community.id, title, "$title for ${community.name}.", address,
            start, end, allDay, cancelled, channelIds, noticeId, updated = false)
        backend.events[event.id] = event
    }

    private fun upload(backend: RelayBackend, name: String, type: String, bytes: ByteArray): RelayBackend.Upload {
        val upload = RelayBackend.Upload(UUID.randomUUID(), null, name, type, bytes, emptyList())
        backend.uploads[upload.id] = upload
        return upload
    }

    /** A time of day in the communities' zone, days from today. */
    private fun at(days: Int, hour: Int): Date = Calendar.getInstance(TimeZone.getTimeZone(ZONE)).apply {
        add(Calendar.DAY_OF_YEAR, days)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun png(rgb: Int): ByteArray {
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 96) for (y in 0 until 96) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
