/*
 * Supplies the three tabs of a booked-trip screen to a ViewPager. Page 0 is a fragment built from
 * the allocation id, and pages 1 and 2 are detail and tracking fragments with no arguments. Tab
 * titles are read by position from a string array resource, so that array needs at least getCount
 * entries. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is
 * resumed.
 */
package za.co.zenlarel.zenlarel.adapters.pagerAdapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.fragments.bookedTripInfo.BTIDetailsFragment
import za.co.zenlarel.zenlarel.fragments.bookedTripInfo.BTITrackingFragment
import za.co.zenlarel.zenlarel.fragments.bookedTripInfo.BTIZipalongsFragment

class BookedTripAdapter(val context: Context,
                        fm: FragmentManager, val allocationId: String?) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // The pager asks only for positions below getCount, which is 3, so the empty Fragment
        // branch covers positions that never occur.
        return when(position){
            0 ->  {
                BTIZipalongsFragment.newInstance(allocationId)
            }
            1 ->  {
                BTIDetailsFragment()
            }
            2 ->  {
                BTITrackingFragment()
            }
            else -> Fragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The array is indexed directly, so a position past the array's end throws instead of
        // giving a blank title.
        return context.resources.getStringArray(R.array.zp_booked_trip_tabs)[position]
    }

    override fun getCount(): Int {
        return 3
    }
}
