/*
 * Shows one selectable row per zipalong, with name, passphrase, notes and an optional profile
 * image, and caps how many rows can be selected at availableSeats. Tapping a row toggles it in
 * selectedZipalongs and adjusts takenSeats. updateItems then restyles every binding recorded in
 * viewList, so all visible rows react at once when the seat limit is reached or freed. The edit
 * button opens a dialog whose save writes the new passphrase and notes into the zenlarel and
 * triggers a full rebind.
 */
package za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpDialogEditZenlarelBinding
import za.co.zenlarel.zenlarel.databinding.ZpListItemBtZipalongsBinding
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper

/**
 * Lists zipalongs for a trip and lets the user select up to availableSeats of them by tapping
 * rows. Each row can also open a dialog to edit that zenlarel's passphrase and notes.
 */
class BookTripZenlarelAdapter(
    private val context: Context,
    private val availableSeats: Int,
    private var zipalongs: ArrayList<Zenlarel>,
    private val onClickListener: View.OnClickListener?
) : RecyclerView.Adapter<BookTripZenlarelAdapter.ViewHolder>() {
    /**
     * Re-inflated on each edit tap, so the save handler reads the fields of the most recently
     * opened dialog.
     */
    lateinit var bindingDialog: ZpDialogEditZenlarelBinding
    /**
     * Kept equal to the size of selectedZipalongs by the row click handler, which changes both
     * together.
     */
    var takenSeats = 0
    var selectedZipalongs = ArrayList<Zenlarel>()
    /**
     * Holds bindings in the order they were bound; updateItems pairs each entry with the zenlarel
     * in its row tag. It is reset whenever the data changes, so the next bind pass refills it.
     */
    private var viewList =  ArrayList<ZpListItemBtZipalongsBinding>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ZpListItemBtZipalongsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val zenlarel = zipalongs[position]

        holder.zenlarelNameText.text = "${zenlarel.firstName} ${zenlarel.lastName}"
        holder.passphraseText.text = zenlarel.passphrase ?: context.getString(R.string.zp_click_edit_to_set)
        holder.notesText.text = zenlarel.notes ?: context.getString(R.string.zp_click_edit_to_set)

        // setTextStyle sets the text again, in italics for an unset value and in bold for a set
        // one.
        setTextStyle(zenlarel.passphrase, holder.passphraseText)
        setTextStyle(zenlarel.notes, holder.notesText)

        if (zenlarel.image != null) {
            Glide.with(context)
                .load(zenlarel.image)
                .apply(GlideLoaderHelper.getRequestOptions(context))
                .into(holder.profileImage)
        } else {
            // Clearing cancels any pending Glide load on a recycled view, so another zenlarel's
            // image cannot arrive late into this row.
            Glide.with(context).clear(holder.profileImage)
            holder.profileImage.setImageDrawable(null)
        }

        holder.editButton.setOnClickListener {
            // Saving an empty field stores an empty string rather than null, so the row then shows
            // blank bold text instead of the placeholder.
            bindingDialog = ZpDialogEditZenlarelBinding.inflate(LayoutInflater.from(context))

            //Set pre filled values if present
            bindingDialog.editPassphrase.setText(zenlarel.passphrase)
            bindingDialog.editNotes.setText(zenlarel.notes)

            AlertDialog.Builder(context, R.style.ZPAlertDialog)
                .setTitle("${zenlarel.firstName} ${zenlarel.lastName}")
                .setView(bindingDialog.root)
                .setPositiveButton(context.getString(R.string.zp_save), object: DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        val passphrase = bindingDialog.editPassphrase.text.toString()
                        val notes = bindingDialog.editNotes.text.toString()

                        // position is the one captured when this row was bound.
                        updateZenlarelDetails(position, passphrase, notes)
                    }
                })
                .setNegativeButton(context.getString(R.string.zp_cancel), null)
                .show()
        }

        // The zenlarel is stored on the row so onClickListener can read it from the clicked view.
        holder.binding.root.tag = zenlarel

        // Full rows are disabled by disableItem, so only selected rows, or rows while seats
        // remain, normally reach this toggle.
        holder.binding.root.setOnClickListener {
            if (selectedZipalongs.contains(zenlarel)) {
                selectedZipalongs.remove(zenlarel)
                takenSeats--
            }
            else {
                selectedZipalongs.add(zenlarel)
                takenSeats++
            }

            // Restyles every recorded row, not just this one. For example, with availableSeats 2
            // the second selection makes takenSeats 2, and every unselected row drops to half
            // opacity and stops responding.
            updateItems()

            // The clicked view carries the zenlarel in its tag, so the listener can tell which one
            // changed.
            onClickListener?.onClick(it)
        }

        applyItemState(holder.binding, zenlarel)

        // Appended on every bind, so a binding rebound while scrolling can appear more than once;
        // updateItems then restyles it each time using its current tag.
        viewList.add(holder.binding)
    }

    override fun getItemCount(): Int {
        return zipalongs.size
    }

    /**
     * Selections and takenSeats are kept across the swap. updateItems runs before viewList is
     * cleared, so it restyles the old bindings, and the rebind that follows refills the list.
     */
    fun setZipalongs(zipalongs: ArrayList<Zenlarel>) {
        this.zipalongs = zipalongs
        updateItems()

        this.viewList = ArrayList()
        notifyDataSetChanged()
    }

    private fun updateItems() {
        for (view in viewList) {
            // Each binding is paired with the zenlarel stored in its row tag at its latest bind.
            applyItemState(view, view.root.tag as Zenlarel)
        }
    }

    /**
     * disableItem resets the colours to the unselected look, so focusItem must run after it for a
     * selected row to show as highlighted. Selected rows always stay enabled, so they can be
     * tapped again to free a seat.
     */
    private fun applyItemState(binding: ZpListItemBtZipalongsBinding, zenlarel: Zenlarel) {
        if (selectedZipalongs.contains(zenlarel)) {
            disableItem(binding, false)
            focusItem(binding, true)
        } else {
            disableItem(binding, availableSeats == takenSeats)
        }
    }

    /**
     * The zenlarel is changed in place, and the full rebind then redraws its row with bold text.
     * viewList is cleared first so stale bindings are not kept.
     */
    fun updateZenlarelDetails(position: Int, passphrase: String, notes: String) {
        val zenlarel = zipalongs[position]
        zenlarel.passphrase = passphrase
        zenlarel.notes = notes

        var i = 0
        for (zenlarelItem in zipalongs) {
            if (zenlarel.id == zenlarelItem.id) {
                zipalongs[i] = zenlarel
                break
            }
            i++
        }

        this.viewList = ArrayList()
        notifyDataSetChanged()
    }

    private fun focusItem(binding: ZpListItemBtZipalongsBinding, focus: Boolean) {
        if (focus) {
            binding.container.setBackgroundResource(R.drawable.zp_bg_block_selected)
            binding.textZenlarelName.setTextColor(Color.WHITE)
            binding.textPassphraseLabel.setTextColor(Color.WHITE)
            binding.textPassphrase.setTextColor(Color.WHITE)
            binding.textNotesLabel.setTextColor(Color.WHITE)
            binding.textNotes.setTextColor(Color.WHITE)
        } else {
            binding.container.setBackgroundResource(R.drawable.zp_bg_block_unselected)
            binding.textZenlarelName.setTextColor(ContextCompat.getColor(context, R.color.ZPColorPrimary))
            binding.textPassphraseLabel.setTextColor(ContextCompat.getColor(context, R.color.ZPGrey))
            binding.textPassphrase.setTextColor(ContextCompat.getColor(context, R.color.ZPGrey))
            binding.textNotesLabel.setTextColor(ContextCompat.getColor(context, R.color.ZPGrey))
            binding.textNotes.setTextColor(ContextCompat.getColor(context, R.color.ZPGrey))
        }
    }

    /**
     * Always restores the unselected background and text colours, whatever the value of disable.
     */
    private fun disableItem(binding: ZpListItemBtZipalongsBinding, disable: Boolean) {
        if (disable) {
            binding.root.isClickable = false
            binding.root.isEnabled = false
            binding.container.alpha = 0.5F
        } else {
            binding.root.isClickable = true
            binding.root.isEnabled = true
            binding.container.alpha = 1.0F
        }

        binding.container.setBackgroundResource(R.drawable.zp_bg_block_unselected)
        binding.textZenlarelName.setTextColor(ContextCompat.getColor(context, R.color.ZPColorPrimary))
        binding.textPassphraseLabel.setTextColor(ContextCompat.getColor(context, R.color.ZPGrey))
        binding.textPassphrase.setTextColor(ContextCompat.getColor(context, R.color.ZPGrey))
        binding.textNotesLabel.setTextColor(ContextCompat.getColor(context, R.color.ZPGrey))
        binding.textNotes.setTextColor(ContextCompat.getColor(context, R.color.ZPGrey))
    }

    private fun setTextStyle(param: String?, view: TextView) {
        if (param == null) {
            view.text = view.context.getString(R.string.zp_click_edit_to_set)
            view.setTypeface(view.typeface, Typeface.ITALIC)
        } else {
            view.text = param
            view.setTypeface(view.typeface, Typeface.BOLD)
        }
    }

    /**
     * Caches the row's views once, so each bind does not look them up again.
     */
    inner class ViewHolder(val binding: ZpListItemBtZipalongsBinding): RecyclerView.ViewHolder(binding.root) {
        val zenlarelNameText = binding.textZenlarelName
        val passphraseText = binding.textPassphrase
        val notesText = binding.textNotes
        val profileImage = binding.imageProfile
        val editButton = binding.buttonEdit
    }
}
