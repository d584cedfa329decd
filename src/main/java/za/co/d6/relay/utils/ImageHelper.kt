package za.co.d6.relay.utils

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Saving an image to the device's Pictures folder through DownloadManager, and sharing one
 * through the system's share sheet.
 */
object ImageHelper {

    interface ShareImageListener {
        fun onCompleted()
        fun onFailed()
    }

    private fun savedFile(fileName: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName)

    /**
     * Queues the download; DownloadManager broadcasts ACTION_DOWNLOAD_COMPLETE when it is done.
     */
    @Throws(IOException::class)
    fun saveImage(application: Application, url: String, fileName: String) {
        val manager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            ?: throw IOException("No download manager")
        try {
            manager.enqueue(
                DownloadManager.Request(Uri.parse(url))
                    .setTitle(fileName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName)
            )
        } catch (e: IllegalStateException) {
            throw IOException(e)
        }
    }

    fun isImageSaved(fileName: String): Boolean = savedFile(fileName).exists()

    /**
     * Fetches the image into the app's cache off the main thread, then offers it to other apps.
     * The listener is called on the main thread.
     */
    fun shareImage(context: Context, url: String, fileName: String, listener: ShareImageListener) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, fileName)
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                val send = Intent(Intent.ACTION_SEND)
                    .setType(context.contentResolver.getType(uri) ?: "image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                main.post {
                    context.startActivity(Intent.createChooser(send, fileName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    listener.onCompleted()
                }
            } catch (e: Exception) {
                main.post { listener.onFailed() }
            }
        }.start()
    }
}
