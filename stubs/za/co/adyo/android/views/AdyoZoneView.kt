// Stand-in for the Adyo ad SDK's zone view (an ad service that no registry here serves).
// It fetches and shows no ad: the slot stays empty and takes no room.
package za.co.adyo.android.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdyoZoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        visibility = GONE
    }

    fun requestPlacement(activity: Activity, zoneResourceId: Int, keywords: List<String>?) {
    }

    fun clearView() {
    }
}
