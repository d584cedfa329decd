/*
 * Builds one new Zenlarel record from four text fields and an optional picked image, then submits
 * it through ZenlarelViewModel. Each text edit and each picked image runs checkAndEnableSave,
 * which compares the fields with the record on the carousel's current page and toggles the update
 * and discard buttons. A picked image arrives in onActivityResult, is resized and handed to the
 * adapter. On update, a changed image is first converted to bytes asynchronously. Both paths end
 * in continueToCreateZenlarel, which closes the screen on success.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.github.dhaval2404.imagepicker.ImagePicker
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.pagerAdapters.ZenlarelAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityZenlarelBinding
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.ByteArrayHelper
import za.co.zenlarel.zenlarel.utils.CarouselViewPagerHelper
import za.co.zenlarel.zenlarel.viewmodels.ZenlarelViewModel

class AddZenlarelActivity : BaseActivity() {
    private lateinit var binding: ZpActivityZenlarelBinding
    private lateinit var textWatcher: TextWatcher
    private lateinit var model: ZenlarelViewModel
    private lateinit var adapter: ZenlarelAdapter
    private lateinit var zipalongs: List<Zenlarel>
    /**
     * Set only after a picked image is loaded, and cleared by the adapter's second callback. It
     * decides whether update converts the bitmap and whether the form counts as changed.
     */
    private var imageChanged: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityZenlarelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            buttonUpdate.isEnabled = false
            buttonDiscard.visibility = View.GONE
            // One watcher is shared by all four fields, so any edit re-runs the change check
            // against the record at the current carousel page.
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    checkAndEnableSave(zipalongs[binding.viewPagerZipalongs.currentItem])
                }
            }
            editFirstName.addTextChangedListener(textWatcher)
            editLastName.addTextChangedListener(textWatcher)
            editPassphrase.addTextChangedListener(textWatcher)
            editNotes.addTextChangedListener(textWatcher)
            // The adapter drops the picked image, then onZenlarelSelected runs for the current
            // page; its body is empty.
            buttonDiscard.setOnClickListener {
                adapter.resetSelectedImage()
                onZenlarelSelected(viewPagerZipalongs.currentItem)
            }
            buttonUpdate.setOnClickListener {
                // Loading starts before the branch, so it covers both the asynchronous conversion
                // path and the direct path.
                onLoadingStart()
                if (imageChanged) {
                    // The conversion runs through execute and passes the resulting bytes to
                    // continueToCreateZenlarel.
                    ByteArrayHelper.BitmapToByteArray(adapter.getSelectedBitmap(), ::continueToCreateZenlarel).execute()
                } else {
                    continueToCreateZenlarel(null)
                }
            }
        }
        model = ViewModelProvider(this).get(ZenlarelViewModel::class.java)
        CarouselViewPagerHelper.setUpCarouselViewPager(
            this,
            binding.viewPagerZipalongs,
            3,
            ::onZenlarelSelected
        )
        // The list holds a single record with all five values null, so the carousel has one page
        // and currentItem is 0.
        zipalongs = arrayListOf(Zenlarel(null, null, null, null, null))
        // The first callback opens the image picker with cropping and at most 1080 by 1080 pixels,
        // and its result comes back in onActivityResult. The second callback clears imageChanged.
        adapter = ZenlarelAdapter(this, zipalongs, true, {
            ImagePicker.with(this)
                .crop()
                .maxResultSize(1080, 1080)
                .start()
        }, {
            imageChanged = false
        }, null)
        // Keeps every page of the list alive off screen; here that is one page.
        binding.viewPagerZipalongs.offscreenPageLimit = zipalongs.size
        binding.viewPagerZipalongs.adapter = adapter
    }

    /**
     * Takes the current field text, with a null fifth value; a null byteArray means no image is
     * sent. On success the screen closes, a failure shows the returned message in a dialog, and an
     * unreached server shows a toast.
     */
    fun continueToCreateZenlarel(byteArray: ByteArray?) {
        val zenlarel = Zenlarel(
            binding.editFirstName.text.toString(),
            binding.editLastName.text.toString(),
            binding.editPassphrase.text.toString(),
            binding.editNotes.text.toString(),
            null
        )
        model.createZenlarel(this, zenlarel, byteArray, object : NetworkResponseListener<Zenlarel> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: Zenlarel) {
                finish()
            }

            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@AddZenlarelActivity, R.style.ZPAlertDialog).setMessage(errorMessage).setPositiveButton(getString(R.string.zp_ok), null).show()
            }

            override fun notReached() {
                Toast.makeText(this@AddZenlarelActivity, this@AddZenlarelActivity.getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * When all fields match and no image was picked, saving and discarding are disabled and
     * swiping is allowed. Otherwise the reverse holds, so the carousel cannot move while edits are
     * pending.
     */
    private fun checkAndEnableSave(zenlarel: Zenlarel) {
        if (zenlarel.firstName == binding.editFirstName.text.toString()
            && zenlarel.lastName == binding.editLastName.text.toString()
            && zenlarel.passphrase == binding.editPassphrase.text.toString()
            && zenlarel.notes == binding.editNotes.text.toString()
            && !imageChanged
        ) {
            binding.buttonUpdate.isEnabled = false
            binding.buttonDiscard.isEnabled = false
            binding.viewPagerZipalongs.isEnabled = true
        } else {
            binding.buttonUpdate.isEnabled = true
            binding.buttonDiscard.isEnabled = true
            binding.viewPagerZipalongs.isEnabled = false
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick is handled, and the non-null assertion relies on the result
        // intent being present in that case.
        if (resultCode == RESULT_OK) {
            val uri = data!!.data
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            // The bitmap is scaled by the helper using 500 before it goes to the adapter, and then
            // the change check is rerun.
            val resizedBitmap = ByteArrayHelper.getResizedBitmap(bitmap, 500)
            adapter.loadSelectedImage(resizedBitmap)
            imageChanged = true
            checkAndEnableSave(zipalongs[binding.viewPagerZipalongs.currentItem])
        }
    }

    fun onZenlarelSelected(index: Int) {
    }
}
