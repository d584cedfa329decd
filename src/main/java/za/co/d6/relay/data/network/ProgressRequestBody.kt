package za.co.d6.relay.data.network

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A file upload body that reports its progress to callbacks on the main thread.
 */
class ProgressRequestBody(val mFile: File, private val callbacks: UploadCallbacks) : RequestBody() {

    private val handler = Handler(Looper.getMainLooper())

    override fun contentType(): MediaType? =
        MediaType.parse(URLConnection.guessContentTypeFromName(mFile.name) ?: "application/octet-stream")

    override fun contentLength(): Long = mFile.length()

    override fun writeTo(sink: BufferedSink) {
        val total = mFile.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var uploaded = 0L
        try {
            mFile.inputStream().use { input ->
                var read = input.read(buffer)
                while (read != -1) {
                    sink.write(buffer, 0, read)
                    uploaded += read
                    val percentage = if (total > 0) (100 * uploaded / total).toInt() else 100
                    handler.post { callbacks.onProgressUpdate(percentage) }
                    read = input.read(buffer)
                }
            }
        } catch (e: Exception) {
            handler.post { callbacks.onError() }
            throw e
        }
        handler.post { callbacks.onFinish() }
    }

    interface UploadCallbacks {
        fun onProgressUpdate(percentage: Int)
        fun onError()
        fun onFinish()
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
