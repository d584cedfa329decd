package za.co.d6.relay.presentation.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import za.co.adyo.android.views.AdyoZoneView

/**
 * An ad slot: holds an Adyo zone view and hands it the placement requests, so the lists and pages
 * that show ads deal with this one view.
 */
class CombinationAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adyoZoneView = AdyoZoneView(context)

    init {
        addView(adyoZoneView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Asks for an ad for the zone whose id the resource zoneResourceId holds, matched on keywords
     * when there are any.
     */
    fun requestPlacement(activity: Activity, zoneResourceId: Int, keywords: List<String>?) {
        adyoZoneView.requestPlacement(activity, zoneResourceId, keywords)
    }

    /**
     * Removes the ad shown, if any, so the slot can be reused for another position.
     */
    fun clearView() {
        adyoZoneView.clearView()
    }
}
