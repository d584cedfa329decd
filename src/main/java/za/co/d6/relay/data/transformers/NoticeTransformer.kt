/*
 * Turns a notice response into Notice, parsing its creation time as a UTC timestamp and converting
 * each raw JSON component into a NoticeComponent. Components are dispatched on their type field.
 * Album and event are built by hand, any other type listed in kinds is read by Gson with
 * snake_case naming, and an unknown type keeps a null model. toNotice is the public entry point,
 * and toComponent, gson and kinds serve it.
 */
package za.co.d6.relay.data.transformers

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import za.co.d6.relay.data.network.responses.EventResponse
import za.co.d6.relay.data.network.responses.MediaResponse
import za.co.d6.relay.data.network.responses.NoticeResponse
import za.co.d6.relay.data.utils.DateFormatter
import za.co.d6.relay.domain.models.Image
import za.co.d6.relay.domain.models.Media
import za.co.d6.relay.domain.models.Notice
import za.co.d6.relay.domain.models.NoticeComponent
import za.co.d6.relay.domain.models.Recipient
import za.co.d6.relay.domain.models.components.AlbumComponent
import za.co.d6.relay.domain.models.components.ContactComponent
import za.co.d6.relay.domain.models.components.EventComponent
import za.co.d6.relay.domain.models.components.FileComponent
import za.co.d6.relay.domain.models.components.ImageComponent
import za.co.d6.relay.domain.models.components.LocationComponent
import za.co.d6.relay.domain.models.components.ProgressBarComponent
import za.co.d6.relay.domain.models.components.TextComponent
import za.co.d6.relay.domain.models.components.WebViewComponent
import za.co.d6.relay.domain.models.components.YoutubeComponent
import za.co.d6.relay.domain.models.components.payments.PaymentComponent
import za.co.d6.relay.domain.models.components.responses.BooleanResponseComponent
import za.co.d6.relay.domain.models.components.responses.ChoiceResponseComponent
import za.co.d6.relay.domain.models.components.responses.FileResponseComponent
import za.co.d6.relay.domain.models.components.responses.ImageResponseComponent
import za.co.d6.relay.domain.models.components.responses.TextResponseComponent

class NoticeTransformer {

    companion object {

        /** The API's snake_case names onto the models' camelCase ones. */
        private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

        /**
         * Types read straight through Gson; the three payment types share one model class. Album
         * and event are absent because toComponent builds them in their own branches.
         */
        private val kinds = mapOf(
            "text" to TextComponent::class.java, "image" to ImageComponent::class.java, "file" to FileComponent::class.java,
            "youtube" to YoutubeComponent::class.java, "web_view" to WebViewComponent::class.java,
            "location" to LocationComponent::class.java, "contact" to ContactComponent::class.java,
            "progress_bar" to ProgressBarComponent::class.java,
            "payment_fixed" to PaymentComponent::class.java, "payment_itemised" to PaymentComponent::class.java,
            "payment_open" to PaymentComponent::class.java,
            "response_boolean" to BooleanResponseComponent::class.java, "response_choice" to ChoiceResponseComponent::class.java,
            "response_file" to FileResponseComponent::class.java, "response_image" to ImageResponseComponent::class.java,
            "response_text" to TextResponseComponent::class.java
        )

        /**
         * A created_at that is null or not in the UTC pattern gives a null date rather than an
         * error; null recipients or components give empty lists.
         */
        fun toNotice(response: NoticeResponse): Notice =
            Notice(
                response.id,
                response.title,
                response.important,
                response.community_name,
                response.community_image,
                DateFormatter.toSimpleDate(response.created_at),
                response.recipients.orEmpty().map { Recipient(it.id, it.name) },
                response.components.orEmpty().map { toComponent(it) }
            )

        private fun toComponent(json: JsonObject): NoticeComponent {
            // A component without a type throws here, so one malformed component fails the whole
            // notice.
            val type = json.get("type").asString
            // an answer's map is "answers" on the wire
            json.get("answers")?.let { json.add("answers_by_recipient_id", it) }
            // Any? because each branch yields a different class and unknown types yield null. For
            // albums, a missing more_count gives 0, but a missing latest_medias gives a null media
            // list rather than an empty one.
            val model: Any? = when (type) {
                "album" -> AlbumComponent(
                    json.get("album_name")?.asString,
                    json.getAsJsonArray("latest_medias")?.map { gson.fromJson(it, MediaResponse::class.java) }
                        ?.map { Media(it.id, it.type, Image(it.url, it.medium_url, it.file_name)) },
                    json.get("more_count")?.asInt ?: 0
                )
                "event" -> gson.fromJson(json, EventResponse::class.java).let {
                    // start_date, end_date and both _tz times must parse, or !! throws. The
                    // all-day dates are date-only, read in the device's time zone, and may be
                    // null. The _tz patterns include a zone, so those strings carry their own
                    // offset.
                    EventComponent(
                        it.title, it.description, it.address,
                        DateFormatter.toSimpleDate(it.start_date)!!, DateFormatter.toSimpleDate(it.end_date)!!,
                        DateFormatter.toDate(it.all_day_start_date, "yyyy-MM-dd"), DateFormatter.toDate(it.all_day_end_date, "yyyy-MM-dd"),
                        DateFormatter.toDate(it.start_date_tz, "yyyy-MM-dd'T'HH:mm:ssZZ")!!,
                        DateFormatter.toDate(it.end_date_tz, "yyyy-MM-dd'T'HH:mm:ssZZ")!!,
                        it.all_day, it.cancelled
                    )
                }
                else -> kinds[type]?.let { gson.fromJson(json, it) }
            }
            // The id must be a UUID string; otherwise the IllegalArgumentException from fromString
            // propagates.
            return NoticeComponent(java.util.UUID.fromString(json.get("id").asString), type, model)
        }
    }
}
