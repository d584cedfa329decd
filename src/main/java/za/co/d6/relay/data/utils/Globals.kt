package za.co.d6.relay.data.utils

/**
 * Type names shared with the Relay API: notice component types, text media types, and the actions
 * a component reports to its host.
 */
object Globals {
    const val NOTICE_TYPE_IMAGE = "image"
    const val NOTICE_TYPE_FILE = "file"
    const val NOTICE_TYPE_RESPONSE_BOOLEAN = "response_boolean"
    const val NOTICE_TYPE_RESPONSE_CHOICE = "response_choice"
    const val NOTICE_TYPE_RESPONSE_FILE = "response_file"
    const val NOTICE_TYPE_RESPONSE_IMAGE = "response_image"
    const val NOTICE_TYPE_RESPONSE_TEXT = "response_text"

    const val MEDIA_TYPE_PLAIN = "text/plain"
    const val MEDIA_TYPE_MARKDOWN = "text/markdown"

    const val NOTICE_FILE_OPENED = "file_opened"
    const val NOTICE_IMAGE_VIEWED = "image_viewed"
    const val NOTICE_WEB_FRAME_INTERACTED = "web_frame_interacted"
}
