/*
 * Lists zenlarel entries in a paged carousel and lets each one be edited, created or deleted
 * through ZenlarelViewModel. getZipalongs loads the list, appends a blank page for creating an
 * entry and builds the adapter. onZenlarelSelected then copies the shown entry into the four text
 * fields. Typed edits and picked images go through checkAndEnableSave, which enables Update and
 * Discard while the fields differ from the entry. Update first converts any new image to bytes,
 * then either updates the current entry or, on the blank last page, creates a new one. Create and
 * delete both reload the whole list.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.github.dhaval2404.imagepicker.ImagePicker
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.pagerAdapters.ZenlarelAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityZenlarelBinding
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.responseObjects.DeleteZiplaongResponse
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.ByteArrayHelper
import za.co.zenlarel.zenlarel.utils.CarouselViewPagerHelper
import za.co.zenlarel.zenlarel.viewmodels.ZenlarelViewModel

class ZenlarelManagementActivity : BaseActivity() {

    private lateinit var binding: ZpActivityZenlarelBinding
    /**
     * Entries shown by the pager, one per page, with the blank creation entry at the end. It is
     * not initialized until the first load succeeds, which the text watcher and
     * onPrepareOptionsMenu check for.
     */
    private lateinit var zipalongs: MutableList<Zenlarel>
    /**
     * One watcher is shared by all four edit fields, so onZenlarelSelected can detach and
     * re-attach it by reference.
     */
    private lateinit var textWatcher: TextWatcher
    private lateinit var model: ZenlarelViewModel
    private lateinit var adapter: ZenlarelAdapter
    /**
     * True while the adapter holds a picked image that has not been saved. It alone makes the
     * entry count as changed even when the text matches. It is cleared by Discard, by the
     * remove-image click and by successful saves.
     */
    private var imageChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityZenlarelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.containerLoader.containerLoader.findFocus()
        // Nothing can be saved or discarded until a loaded entry differs from the fields.
        binding.buttonUpdate.isEnabled = false
        binding.buttonDiscard.isEnabled = false

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Edits are always compared with the entry on the current page, once the list has
                // loaded.
                if (!this@ZenlarelManagementActivity::zipalongs.isInitialized) return
                checkAndEnableSave(zipalongs[binding.viewPagerZipalongs.currentItem])
            }
        }
        binding.editFirstName.addTextChangedListener(textWatcher)
        binding.editLastName.addTextChangedListener(textWatcher)
        binding.editPassphrase.addTextChangedListener(textWatcher)
        binding.editNotes.addTextChangedListener(textWatcher)

        // Discard drops the picked image and reloads the fields from the stored entry, which also
        // disables both buttons again.
        binding.buttonDiscard.setOnClickListener {
            adapter.resetSelectedImage()
            imageChanged = false
            onZenlarelSelected(binding.viewPagerZipalongs.currentItem)
        }
        // Update shows the loader first. With a new image, the bitmap is converted to bytes
        // asynchronously and continueToUpdateZenlarel runs as its callback; otherwise it runs at
        // once with null bytes.
        binding.buttonUpdate.setOnClickListener {
            onLoadingStart()
            if (imageChanged) {
                val bitmap = adapter.getSelectedBitmap()
                ByteArrayHelper.BitmapToByteArray(bitmap, this::continueToUpdateZenlarel).execute()
            } else {
                continueToUpdateZenlarel(null)
            }
        }
        binding.buttonZenlarelExplained.setOnClickListener {
            AlertDialog.Builder(this, R.style.ZPAlertDialog)
                .setMessage(getString(R.string.zp_zenlarel_explained))
                .setPositiveButton(getString(R.string.zp_ok), null).show()
        }

        // model has to be set before getZipalongs runs, since the load goes through it.
        model = ViewModelProvider(this).get(ZenlarelViewModel::class.java)
        CarouselViewPagerHelper.setUpCarouselViewPager(this, binding.viewPagerZipalongs, 3, this::onZenlarelSelected)
        getZipalongs()
    }

    private fun getZipalongs() {
        model.getZipalongs(this, object: NetworkResponseListener<List<Zenlarel>> {
            override fun isLoading(isLoading: Boolean) = onLoading(isLoading)

            override fun success(code: Int, data: List<Zenlarel>) {
                // The cast requires the received list to be an ArrayList and keeps the same object
                // rather than copying it. The blank entry appended next is therefore also in the
                // list handed to the adapter as data.
                zipalongs = data as ArrayList<Zenlarel>
                // A blank entry at the end acts as the page for creating a new zenlarel
                zipalongs.add(zipalongs.size, Zenlarel(null, null, null, null, null))
                // Starts the cropping image picker with results capped at 1080 by 1080; the chosen
                // image comes back through onActivityResult.
                val clickListenerLoadNewImage = View.OnClickListener { ImagePicker.with(this@ZenlarelManagementActivity).crop().maxResultSize(1080, 1080).start() }
                // Clearing the flag means a later update sends no image bytes.
                val clickListenerRemoveImage = View.OnClickListener { imageChanged = false }
                // The tapped view's tag holds the target page index, and the pager scrolls there
                // with animation.
                val clickListenerCreateNewZenlarel = View.OnClickListener { view ->
                    binding.viewPagerZipalongs.setCurrentItem(view.tag as Int, true)
                }
                adapter = ZenlarelAdapter(this@ZenlarelManagementActivity, data, true, clickListenerLoadNewImage, clickListenerRemoveImage, clickListenerCreateNewZenlarel)
                // Setting the offscreen limit to the list size keeps every page built at once, so
                // distant pages are not recycled.
                binding.viewPagerZipalongs.offscreenPageLimit = zipalongs.size
                binding.viewPagerZipalongs.adapter = adapter
                // Every load, including the reloads after create and delete, returns to the first
                // page and fills the fields from it.
                onZenlarelSelected(0)
            }

            override fun failure(code: Int, errorMessage: String?) {
                Toast.makeText(this@ZenlarelManagementActivity, errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun notReached() {
                Toast.makeText(this@ZenlarelManagementActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun continueToUpdateZenlarel(byteArray: ByteArray?) {
        // The edited text is written into the shown list entry before the request is sent, and the
        // stored values are put back if the request does not succeed.
        val zenlarel = zipalongs[binding.viewPagerZipalongs.currentItem]
        val original = listOf(zenlarel.firstName, zenlarel.lastName, zenlarel.passphrase, zenlarel.notes)
        zenlarel.firstName = binding.editFirstName.text.toString()
        zenlarel.lastName = binding.editLastName.text.toString()
        zenlarel.passphrase = binding.editPassphrase.text.toString()
        zenlarel.notes = binding.editNotes.text.toString()

        val position = binding.viewPagerZipalongs.currentItem
        // The last page is always the blank entry added in getZipalongs, so saving there creates a
        // new zenlarel instead of updating one.
        val lastItem = position == zipalongs.size - 1

        // The edits are undone on the blank entry so it stays empty; creation reads the text
        // straight from the fields instead.
        if (lastItem) {
            restoreZenlarel(zenlarel, original)
            continueToCreateZenlarel(byteArray)
            return
        }

        // Sends the entry with the edits already applied; byteArray is null when no new image was
        // picked.
        model.updateZenlarel(this, zenlarel, byteArray, object: NetworkResponseListener<Zenlarel> {
            override fun isLoading(isLoading: Boolean) = onLoading(isLoading)

            override fun success(code: Int, data: Zenlarel) {
                // The server's copy replaces the local entry, then onZenlarelSelected refills the
                // fields from it and disables both buttons.
                zipalongs[binding.viewPagerZipalongs.currentItem] = data
                imageChanged = false
                onZenlarelSelected(binding.viewPagerZipalongs.currentItem)
            }

            override fun failure(code: Int, errorMessage: String?) {
                // Only the list entry is rolled back. The text fields keep the typed values and
                // the buttons are left as they were.
                restoreZenlarel(zenlarel, original)
                AlertDialog.Builder(this@ZenlarelManagementActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage).setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                restoreZenlarel(zenlarel, original)
                Toast.makeText(this@ZenlarelManagementActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Indices follow the order of the list built in continueToUpdateZenlarel: first name, last
     * name, passphrase, notes.
     */
    private fun restoreZenlarel(zenlarel: Zenlarel, original: List<String?>) {
        zenlarel.firstName = original[0]
        zenlarel.lastName = original[1]
        zenlarel.passphrase = original[2]
        zenlarel.notes = original[3]
    }

    private fun continueToCreateZenlarel(byteArray: ByteArray?) {
        val firstName = binding.editFirstName.text.toString()
        val lastName = binding.editLastName.text.toString()
        val passphrase = binding.editPassphrase.text.toString()
        val notes = binding.editNotes.text.toString()
        // A fresh object is sent, so the blank list entry itself is never modified; the fifth
        // constructor argument is left null as on the blank page.
        val zenlarel = Zenlarel(firstName, lastName, passphrase, notes, null)

        model.createZenlarel(this, zenlarel, byteArray, object: NetworkResponseListener<Zenlarel> {
            override fun isLoading(isLoading: Boolean) = onLoading(isLoading)

            override fun success(code: Int, data: Zenlarel) {
                // Reloading rebuilds the list and re-appends the blank page, so the new zenlarel
                // gets its own page.
                imageChanged = false
                getZipalongs()
            }

            // On failure the fields keep the typed values, so Update can be pressed again after
            // correcting them.
            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@ZenlarelManagementActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage).setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                Toast.makeText(this@ZenlarelManagementActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Makes position the shown entry: the adapter is told the position, the entry's values go into
     * the fields, the buttons and pager are reset, and the view scrolls to the top.
     */
    private fun onZenlarelSelected(position: Int) {
        // Watchers are detached while the fields are filled. Otherwise each setText would run
        // checkAndEnableSave against a half-filled form, enabling the buttons and disabling the
        // pager.
        binding.editFirstName.removeTextChangedListener(textWatcher)
        binding.editLastName.removeTextChangedListener(textWatcher)
        binding.editPassphrase.removeTextChangedListener(textWatcher)
        binding.editNotes.removeTextChangedListener(textWatcher)

        // Requires the adapter, so this runs only after getZipalongs has built one.
        adapter.setCurrentPosition(position)
        val zenlarel = zipalongs[position]
        binding.editFirstName.setText(zenlarel.firstName)
        binding.editLastName.setText(zenlarel.lastName)
        binding.editPassphrase.setText(zenlarel.passphrase)
        binding.editNotes.setText(zenlarel.notes)

        binding.editFirstName.addTextChangedListener(textWatcher)
        binding.editLastName.addTextChangedListener(textWatcher)
        binding.editPassphrase.addTextChangedListener(textWatcher)
        binding.editNotes.addTextChangedListener(textWatcher)

        binding.buttonUpdate.isEnabled = false
        binding.buttonDiscard.isEnabled = false
        binding.viewPagerZipalongs.isEnabled = true
        binding.scrollView.scrollTo(0, 0)

        // Makes onPrepareOptionsMenu run again so the delete item is hidden on the blank last
        // page.
        invalidateOptionsMenu()
    }

    private fun checkAndEnableSave(zenlarel: Zenlarel) {
        // Each stored field is compared by value with its edit text. A null stored field, as on
        // the blank page, differs from any text, even empty text. The pager is disabled while
        // anything differs and enabled again once everything matches.
        if (zenlarel.firstName == binding.editFirstName.text.toString() &&
            zenlarel.lastName == binding.editLastName.text.toString() &&
            zenlarel.passphrase == binding.editPassphrase.text.toString() &&
            zenlarel.notes == binding.editNotes.text.toString() && !imageChanged) {

            binding.buttonUpdate.isEnabled = false
            binding.buttonDiscard.isEnabled = false
            binding.viewPagerZipalongs.isEnabled = true
        } else {
            binding.buttonUpdate.isEnabled = true
            binding.buttonDiscard.isEnabled = true
            binding.viewPagerZipalongs.isEnabled = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is handled as a picked image, whatever the request code. The image is read
        // from the returned URI, resized with getResizedBitmap, shown in the adapter and marked as
        // pending before the save buttons are re-checked.
        if (resultCode == Activity.RESULT_OK) {
            val imageUri = data!!.data
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            val resizedBitmap = ByteArrayHelper.getResizedBitmap(bitmap, 500)
            adapter.loadSelectedImage(resizedBitmap)
            imageChanged = true
            checkAndEnableSave(zipalongs[binding.viewPagerZipalongs.currentItem])
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.zipalongs, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_delete) {
            // The dialog captures the entry shown when it opens, and a confirmed removal uses that
            // entry's id. The delete item is hidden on the blank page.
            val zenlarel = zipalongs[binding.viewPagerZipalongs.currentItem]
            AlertDialog.Builder(this, R.style.ZPAlertDialog)
                .setTitle(getString(R.string.zp_remove_zenlarel))
                .setMessage(String.format(getString(R.string.zp_zenlarel_remove_warning), zenlarel.firstName, zenlarel.lastName))
                .setPositiveButton(getString(R.string.zp_yes)) { di, i ->
                    removeZenlarel(zenlarel.id!!)
                }
                .setNegativeButton(getString(R.string.zp_no), null)
                .show()
            // Returning true marks the delete click as handled; home finishes the activity and
            // still falls through to super.
            return true
        } else if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (this::zipalongs.isInitialized) {
            // Treats the first item of the inflated menu as the delete item. Before the list
            // loads, its visibility is left as inflated.
            val menuItem = menu.getItem(0)
            val position = binding.viewPagerZipalongs.currentItem
            menuItem.isVisible = position != zipalongs.size - 1
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * On success the whole list is reloaded, which rebuilds the adapter and returns to the first
     * page, and then a confirmation toast is shown.
     */
    fun removeZenlarel(id: UUID) {
        model.deleteZenlarel(this, id, object : NetworkResponseListener<DeleteZiplaongResponse> {
            override fun isLoading(isLoading: Boolean) = onLoading(isLoading)

            override fun success(code: Int, data: DeleteZiplaongResponse) {
                getZipalongs()
                Toast.makeText(this@ZenlarelManagementActivity, getString(R.string.zp_successfully_removed), Toast.LENGTH_LONG).show()
            }

            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@ZenlarelManagementActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage).setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                Toast.makeText(this@ZenlarelManagementActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }
}
