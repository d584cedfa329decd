/*
 * Shows a list of organisations in a RecyclerView, with each row displaying the organisation's
 * name and a logo loaded by Glide. The adapter renders the list it holds, and setOrganisations
 * swaps that list and redraws every row.
 */
package za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import za.co.zenlarel.zenlarel.databinding.ZpListItemConnectedOrganisationsBinding
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper

class OrganisationsAdapter (
    private val context: Context,
    private var organisations: ArrayList<Organisation>
) : RecyclerView.Adapter<OrganisationsAdapter.ViewHolder>() {

    inner class ViewHolder(val view: ZpListItemConnectedOrganisationsBinding) :
        RecyclerView.ViewHolder(view.root){
        val organisationName = view.textOrganisation
        val logo = view.imageLogo
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ZpListItemConnectedOrganisationsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val organisation = organisations[position]

        holder.organisationName.text = organisation.name

        // A null image clears the view and cancels any pending Glide request, so a recycled row
        // never keeps or later receives another organisation's logo.
        if(organisation.image != null) {
            Glide.with(context)
                .load(organisation.image)
                .apply(GlideLoaderHelper.getRequestOptions(context))
                .into(holder.logo)
        } else {
            Glide.with(context).clear(holder.logo)
            holder.logo.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return organisations.size
    }

    fun setOrganisations(organisations: ArrayList<Organisation>) {
        // The adapter keeps the caller's list itself, so later changes to it appear only after
        // another refresh.
        this.organisations = organisations
        notifyDataSetChanged()
    }
}
