package za.co.zenlarel.zenlarel.utils

import android.content.Context
import androidx.viewpager.widget.ViewPager

/**
 * Shows a ViewPager as a carousel: the selected page in the middle with its neighbours beside it,
 * pagesShown pages across, and reports each page selected.
 */
object CarouselViewPagerHelper {

    fun setUpCarouselViewPager(context: Context, viewPager: ViewPager, pagesShown: Int, onPageSelected: (Int) -> Unit) {
        viewPager.clipToPadding = false
        viewPager.pageMargin = (8 * context.resources.displayMetrics.density).toInt()
        viewPager.addOnLayoutChangeListener { v, left, _, right, _, _, _, _, _ ->
            val side = (right - left) * (pagesShown - 1) / (2 * pagesShown)
            if (v.paddingLeft != side) v.post { v.setPadding(side, 0, side, 0) }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = onPageSelected(position)
        })
    }
}
