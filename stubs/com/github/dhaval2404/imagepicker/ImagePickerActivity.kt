// Part of the ImagePicker stand-in (see ImagePicker.kt): asks the system for an image
// (ACTION_GET_CONTENT), crops and scales it, writes it to the cache and returns its file Uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File

class ImagePickerActivity : Activity() {
    companion object {
        internal const val CROP = "crop"
        internal const val MAX_WIDTH = "maxWidth"
        internal const val MAX_HEIGHT = "maxHeight"
        private const val PICK = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            // This stub only asks for an existing image through ACTION_GET_CONTENT. The library
            // can also offer the camera.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bitmap = data?.data?.takeIf { resultCode == RESULT_OK }
            ?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        if (bitmap == null) {
            setResult(RESULT_CANCELED)
        } else {
            val file = File(cacheDir, "image_picker_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { shape(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        finish()
    }

    private fun shape(source: Bitmap): Bitmap {
        var b = source
        if (intent.getBooleanExtra(CROP, false)) {
            val side = minOf(b.width, b.height)
            // This stub crops to the centre square without asking the user. The library's crop()
            // opens an interactive crop screen instead.
            b = Bitmap.createBitmap(b, (b.width - side) / 2, (b.height - side) / 2, side, side)
        }
        val maxW = intent.getIntExtra(MAX_WIDTH, 0)
        val maxH = intent.getIntExtra(MAX_HEIGHT, 0)
        if (maxW > 0 && maxH > 0 && (b.width > maxW || b.height > maxH)) {
            val scale = minOf(maxW.toFloat() / b.width, maxH.toFloat() / b.height)
            b = Bitmap.createScaledBitmap(b, (b.width * scale).toInt().coerceAtLeast(1), (b.height * scale).toInt().coerceAtLeast(1), true)
        }
        return b
    }
}
