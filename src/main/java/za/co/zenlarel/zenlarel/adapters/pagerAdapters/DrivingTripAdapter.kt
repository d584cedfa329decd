/*
 * Supplies the two tabs of a driving-trip screen to a ViewPager. Page 0 is a fragment built from
 * the allocation id, and page 1 is a detail fragment with no arguments. Titles come from a string
 * array resource indexed by position. Only the visible fragment is resumed.
 */
package za.co.zenlarel.zenlarel.adapters.pagerAdapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.fragments.drivingTripInfo.DTIDetailsFragment
import za.co.zenlarel.zenlarel.fragments.drivingTripInfo.DTIZipalongsFragment

class DrivingTripAdapter(val context: Context,
                         fm: FragmentManager, val allocationId: String?) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Only positions 0 and 1 are requested, because getCount is 2. Any other position gets an
        // empty Fragment.
        return when(position){
            0 ->  {
                DTIZipalongsFragment.newInstance(allocationId)
            }
            1 ->  {
                DTIDetailsFragment()
            }
            else -> Fragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The position indexes the resource array directly, so the array needs at least two
        // entries.
        return context.resources.getStringArray(R.array.zp_driving_trip_tabs)[position]
    }

    override fun getCount(): Int {
        return 2
    }
}
