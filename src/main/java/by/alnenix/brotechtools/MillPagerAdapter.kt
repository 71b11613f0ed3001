/*
 * Supplies the two pages of the milling screen: position 0 builds a MillCurrentFragment titled as
 * the actual variant, and position 1 builds a MillProposedFragment titled as the proposed one.
 */
package by.alnenix.brotechtools

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import by.alnenix.brotechtools.fragments.milling.MillCurrentFragment
import by.alnenix.brotechtools.fragments.milling.MillProposedFragment

class MillPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

    /**
     * A fresh fragment is created only when FragmentPagerAdapter has none stored for the position,
     * and positions past 1 fall back to the proposed page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MillCurrentFragment()
            1 -> MillProposedFragment()
            else -> MillProposedFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "Фактический"
            1 -> "Предлагаемый"
            else -> "Предлагаемый"
        }
    }

    override fun getCount(): Int = 2
}
