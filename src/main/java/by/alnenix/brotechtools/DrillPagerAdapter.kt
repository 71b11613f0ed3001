/*
 * Supplies the two pages of the drilling screen: position 0 builds a DrillCurrentFragment titled
 * as the actual variant, and position 1 builds a DrillProposedFragment titled as the proposed one.
 */
package by.alnenix.brotechtools

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import by.alnenix.brotechtools.fragments.drilling.DrillCurrentFragment
import by.alnenix.brotechtools.fragments.drilling.DrillProposedFragment

class DrillPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

    /**
     * A new fragment is built on each call, but FragmentPagerAdapter calls getItem only when it
     * has no fragment stored for that position; any position past 1 falls back to the proposed
     * page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> DrillCurrentFragment()
            1 -> DrillProposedFragment()
            else -> DrillProposedFragment()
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
