/*
 * Scales bitmaps to fit a size bound and turns images into JPEG bytes off the main thread.
 * getResizedBitmap works alone, keeping the aspect ratio. Each AsyncTask compresses at quality 75
 * in doInBackground and passes the bytes, or null, to postTask in onPostExecute on the main
 * thread. UrlToByteArray first downloads and decodes the image.
 */
package za.co.zenlarel.zenlarel.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlin.reflect.KFunction

object ByteArrayHelper {

    /**
     * The longer side becomes maxSize and the other side follows the ratio, so smaller images are
     * enlarged too. For example, 800x400 with maxSize 500 gives a ratio of 2.0, so the result is
     * 500x250. A square image takes the else branch and becomes maxSize x maxSize.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        var width = image.width
        var height = image.height

        val bitmapRatio = width.toFloat() / height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            // toInt truncates, so the short side can be up to one pixel smaller than the exact
            // ratio gives.
            height = (width / bitmapRatio).toInt()

        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    class UrlToByteArray(val url: String?, val postTask: KFunction<Unit>): AsyncTask<Void, Void, ByteArray?>() {

        override fun doInBackground(vararg params: Void?): ByteArray? {
            if (url != null) {
                // A failed download or an undecodable image returns null here, so postTask
                // receives null.
                val bitmap = getBitmapFromURL(url) ?: return null
                bitmap.let {
                    val imageBytes = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, imageBytes)
                    return imageBytes.toByteArray()
                }
            }
            return null
        }

        /**
         * MalformedURLException is an IOException, so a bad URL also yields null. decodeStream
         * returns null for data it cannot decode, and the finally block disconnects whether or not
         * decoding succeeds.
         */
        fun getBitmapFromURL(src: String): Bitmap? {
            return try {
                val url = URL(src)
                // The instrument call wraps the connection so Firebase Performance records the
                // request.
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Runs on the main thread, so postTask may update views.
         */
        override fun onPostExecute(result: ByteArray?) {
            super.onPostExecute(result)
            // postTask is a function reference taking the resulting bytes
            (postTask as (ByteArray?) -> Unit).invoke(result)
        }
    }

    class BitmapToByteArray(val bitmap: Bitmap?, val postTask: KFunction<Unit>): AsyncTask<Void, Void, ByteArray?>() {

        /**
         * A null bitmap skips compression and yields a null result.
         */
        override fun doInBackground(vararg params: Void?): ByteArray? {
            bitmap?.let {
                val imageBytes = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, imageBytes)
                return imageBytes.toByteArray()
            }
            return null
        }

        override fun onPostExecute(result: ByteArray?) {
            super.onPostExecute(result)
            // postTask is a function reference taking the resulting bytes
            (postTask as (ByteArray?) -> Unit).invoke(result)
        }
    }
}
