// The app's own file-opener library (za.co.d6.fileopener), missing from the first commit and written
// from its callers: an icon for a file's type, from the platform's own drawables.
package za.co.d6.fileopener

object FileIconManager {

    fun getFileIcon(mimeType: String?): Int = when {
        mimeType == null -> android.R.drawable.ic_menu_help
        mimeType.startsWith("image/") -> android.R.drawable.ic_menu_gallery
        mimeType.startsWith("video/") -> android.R.drawable.ic_media_play
        mimeType.startsWith("audio/") -> android.R.drawable.ic_lock_silent_mode_off
        else -> android.R.drawable.ic_menu_agenda
    }
}
