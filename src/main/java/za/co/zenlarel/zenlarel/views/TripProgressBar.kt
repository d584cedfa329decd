/*
 * Shows a four-stage trip indicator with an icon and a label for each stage, inflated from a view
 * binding. Both constructors do the same setup: they inflate the layout, add it as the only child,
 * record the four step constants, and keep the start label's text colours. setCurrentStep then
 * sets the icons and marks the chosen label in bold with the primary colour, while the other
 * labels get the saved colours back.
 */
package za.co.zenlarel.zenlarel.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpViewTripProgressBarBinding

class TripProgressBar : FrameLayout {

    /**
     * Step codes that setCurrentStep compares against: 0 start, 1 pickup, 2 dropoff, 3 end.
     */
    companion object {
        val STEP_START = 0
        val STEP_PICKUP = 1
        val STEP_DROPOFF = 2
        val STEP_END = 3
    }

    private var binding: ZpViewTripProgressBarBinding

    /**
     * Read from the start label before any restyling, so it holds the layout's own colours and is
     * used to put back labels that are not current.
     */
    private var textColor: ColorStateList

    /**
     * Both constructors fill it with the four codes in order; setCurrentStep does not read it.
     */
    var steps: ArrayList<Int> = ArrayList()

    constructor(context: Context) : super(context) {

        binding =
                ZpViewTripProgressBarBinding.inflate(LayoutInflater.from(context))

        steps.add(STEP_START)
        steps.add(STEP_PICKUP)
        steps.add(STEP_DROPOFF)
        steps.add(STEP_END)

        textColor = binding.textStart.textColors

        addView(binding.root)
    }

    /**
     * Repeats the first constructor's setup for inflation from XML, so any change to the setup
     * must be made in both constructors.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        binding =
                ZpViewTripProgressBarBinding.inflate(LayoutInflater.from(context))

        steps.add(STEP_START)
        steps.add(STEP_PICKUP)
        steps.add(STEP_DROPOFF)
        steps.add(STEP_END)

        textColor = binding.textStart.textColors

        addView(binding.root)
    }

    /**
     * Each branch sets all four icons and all four labels, so a call fully replaces the look left
     * by an earlier call, in any order. Example: STEP_DROPOFF makes pickup solid, dropoff outlined
     * and stop grey, and shows the Dropoff label in bold with the primary colour. STEP_START, or
     * any value outside 1 to 3, matches no branch and leaves the view unchanged.
     */
    fun setCurrentStep(currentStep: Int) {

        // Pickup is current, so it is outlined and the later stages are grey.
        if(currentStep == STEP_PICKUP) {

            binding.stepStart.setImageResource(R.drawable.zp_ic_trip_start)
            binding.stepPickup.setImageResource(R.drawable.zp_ic_trip_pickup_outline)
            binding.stepDropoff.setImageResource(R.drawable.zp_ic_trip_pickup_grey)
            binding.stepStop.setImageResource(R.drawable.zp_ic_trip_stop_grey)

            binding.textStart.setTypeface(null, Typeface.NORMAL)
            binding.textStart.setTextColor(textColor)

            binding.textPickup.setTypeface(null, Typeface.BOLD)
            binding.textPickup.setTextColor(ContextCompat.getColor(context, R.color.ZPColorPrimary))

            binding.textDropoff.setTypeface(null, Typeface.NORMAL)
            binding.textDropoff.setTextColor(textColor)

            binding.textStop.setTypeface(null, Typeface.NORMAL)
            binding.textStop.setTextColor(textColor)
        } else if(currentStep == STEP_DROPOFF) {

            binding.stepStart.setImageResource(R.drawable.zp_ic_trip_start)
            binding.stepPickup.setImageResource(R.drawable.zp_ic_trip_pickup_solid)
            binding.stepDropoff.setImageResource(R.drawable.zp_ic_trip_pickup_outline)
            binding.stepStop.setImageResource(R.drawable.zp_ic_trip_stop_grey)

            binding.textStart.setTypeface(null, Typeface.NORMAL)
            binding.textStart.setTextColor(textColor)

            binding.textPickup.setTypeface(null, Typeface.NORMAL)
            binding.textPickup.setTextColor(textColor)

            binding.textDropoff.setTypeface(null, Typeface.BOLD)
            binding.textDropoff.setTextColor(ContextCompat.getColor(context, R.color.ZPColorPrimary))

            binding.textStop.setTypeface(null, Typeface.NORMAL)
            binding.textStop.setTextColor(textColor)
        } else if(currentStep == STEP_END) {

            binding.stepStart.setImageResource(R.drawable.zp_ic_trip_start)
            binding.stepPickup.setImageResource(R.drawable.zp_ic_trip_pickup_solid)
            binding.stepDropoff.setImageResource(R.drawable.zp_ic_trip_pickup_solid)
            binding.stepStop.setImageResource(R.drawable.zp_ic_trip_stop_outline)

            binding.textStart.setTypeface(null, Typeface.NORMAL)
            binding.textStart.setTextColor(textColor)

            binding.textPickup.setTypeface(null, Typeface.NORMAL)
            binding.textPickup.setTextColor(textColor)

            binding.textDropoff.setTypeface(null, Typeface.NORMAL)
            binding.textDropoff.setTextColor(textColor)

            binding.textStop.setTypeface(null, Typeface.BOLD)
            binding.textStop.setTextColor(ContextCompat.getColor(context, R.color.ZPColorPrimary))
        }

    }

}
