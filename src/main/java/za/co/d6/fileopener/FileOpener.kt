// The app's own file-opener library (za.co.d6.fileopener), missing from the first commit and written
// from its callers: opens a file by its URL in whatever app the device has for its type.
package za.co.d6.fileopener

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap

object FileOpener {

    /** Hands the URL to the app that views its type; callback runs once the viewer is started. */
    fun openFile(context: Context, url: String, mimeType: String?, fileName: String?, callback: () -> Unit) {
        val type = mimeType ?: typeOf(fileName ?: url)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), type)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        callback()
    }

    /**
     * The MIME type of a picked file from its extension; null when the uri shows none, as most
     * content uris don't, and the opener (FileDownloader) then asks the content resolver.
     */
    fun getMimeType(uri: Uri?): String? {
        if (uri == null) return null
        return typeOf(uri.toString())
    }

    internal fun typeOf(name: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(name).ifEmpty {
                name.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "")
            }.lowercase()
        )
}
