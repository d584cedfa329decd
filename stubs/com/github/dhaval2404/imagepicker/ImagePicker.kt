// Stand-in for the ImagePicker library (com.github.dhaval2404:imagepicker, which no registry here
// serves): start() opens a picker screen for a result; the picked image, cropped to a square if
// asked and scaled down to the largest size asked for, comes back as the result's data Uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker private constructor(private val activity: Activity) {
    private var crop = false
    private var maxWidth = 0
    private var maxHeight = 0

    fun crop() = apply { crop = true }

    fun maxResultSize(width: Int, height: Int) = apply { maxWidth = width; maxHeight = height }

    fun start() {
        activity.startActivityForResult(Intent(activity, ImagePickerActivity::class.java)
            .putExtra(ImagePickerActivity.CROP, crop)
            .putExtra(ImagePickerActivity.MAX_WIDTH, maxWidth)
            .putExtra(ImagePickerActivity.MAX_HEIGHT, maxHeight), REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 2404

        @JvmStatic
        fun with(activity: Activity) = ImagePicker(activity)
    }
}
