/*
 * Shows the payment step of booking a trip: the user's card state, read from the Gson user in
 * SharedPreferencesManager, decides the add-card button label, whether the card details and error
 * panels are shown, and whether Book is enabled. The add-card button opens AddCardActivity, and a
 * successful result re-reads the user and redraws the card area. Book calls the host's
 * OnBookClickListener, which the host activity must implement.
 */
package za.co.zenlarel.zenlarel.fragments.bookTrip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.google.gson.Gson

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.AddCardActivity
import za.co.zenlarel.zenlarel.databinding.ZpFragmentBtPaymentBinding
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.BookTripViewModel

class BTPaymentFragment : Fragment() {
    /**
     * Request code passed with the AddCardActivity launch and checked in onActivityResult.
     */
    private val ACTIVITY_ADD_CARD=1004
    private lateinit var model: BookTripViewModel
    private lateinit var binding: ZpFragmentBtPaymentBinding
    private var listener:OnBookClickListener?=null
    private lateinit var spm: SharedPreferencesManager
    /**
     * Replaced with a freshly parsed copy on every setUpCardDetails call.
     */
    private lateinit var user:User
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= ZpFragmentBtPaymentBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model=ViewModelProvider(activity as ViewModelStoreOwner).get(BookTripViewModel::class.java)
        spm=SharedPreferencesManager(requireContext())
        setUpCardDetails()

        binding.buttonNext.setOnClickListener{onNextClick()}
        binding.buttonAddCard.setOnClickListener {
            val intent=Intent(requireContext(),AddCardActivity::class.java)
            // Launched through the host activity rather than the fragment, using ACTIVITY_ADD_CARD
            // as the request code.
            requireActivity().startActivityForResult(intent,ACTIVITY_ADD_CARD)
        }
    }

    fun onNextClick(){
        listener?.onBookClick()
    }

    interface OnBookClickListener{
        fun onBookClick()
    }

    /**
     * Re-reads the user from preferences each time so that a newly saved card shows up. There are
     * three outcomes: with no cardAddedAt, the add label shows, the card panel is hidden and Next
     * is disabled; with a card and no cardFailedAt, the change label and card details show and
     * Next is enabled; with a failed card, the details and error panels show and Next is disabled.
     */
    private fun setUpCardDetails(){
        val gson= Gson()
        user= gson.fromJson(spm.getValueString(SharedPreferencesManager.USER),User::class.java)
        if(user.cardAddedAt!=null){
            binding.buttonAddCard.text=getString(R.string.zp_change_credit_or_debit_card)
            binding.containerCard.visibility=View.VISIBLE
            binding.textCardName.text=user.cardName
            // The last four digits are placed into the zp_card_format string resource.
            binding.textCardNumber.text=String.format(getString(R.string.zp_card_format),user.cardLastFourDigits)
            binding.buttonNext.isEnabled=true
            // The failure check wins over the enable set just above, so a failed card always ends
            // with Next disabled.
            if(user.cardFailedAt!=null){
                binding.containerError.visibility=View.VISIBLE
                binding.textFaultyCard.visibility=View.VISIBLE
                binding.buttonNext.isEnabled=false
            }
            else{
                binding.containerError.visibility=View.GONE
                binding.textFaultyCard.visibility=View.GONE
                binding.buttonNext.isEnabled=true
            }
        }
        else{
            binding.buttonAddCard.text=getString(R.string.zp_add_credit_or_debit_card)
            binding.containerCard.visibility=View.GONE
            binding.buttonNext.isEnabled=false;
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is OnBookClickListener){
            listener = context
        }
        else{
            // Any host context that does not implement OnBookClickListener makes attaching throw.
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener=null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a matching request code with RESULT_OK refreshes the card area; a cancelled add
        // leaves the view as it was.
        if(requestCode==ACTIVITY_ADD_CARD && resultCode==Activity.RESULT_OK){
            setUpCardDetails()

        }
    }
}
