/*
 * Supplies four chart pages to a pager in a fixed order: MachineCostWorkpieceFragment,
 * InsertCostWorkpieceFragment, TotalCostWorkpieceFragment and TotalCostFragment.
 */
package by.alnenix.brotechtools

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import by.alnenix.brotechtools.fragments.graphs.InsertCostWorkpieceFragment
import by.alnenix.brotechtools.fragments.graphs.MachineCostWorkpieceFragment
import by.alnenix.brotechtools.fragments.graphs.TotalCostFragment
import by.alnenix.brotechtools.fragments.graphs.TotalCostWorkpieceFragment

class GraphPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

    /**
     * Positions 0 to 3 map one-to-one onto the four fragments, and any higher position reuses
     * TotalCostFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MachineCostWorkpieceFragment()
            1 -> InsertCostWorkpieceFragment()
            2 -> TotalCostWorkpieceFragment()
            3 -> TotalCostFragment()
            else -> TotalCostFragment()
        }
    }

    /**
     * Every position returns an empty title, so a tab strip attached to this pager shows no text.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> ""
            1 -> ""
            2 -> ""
            3 -> ""
            else -> ""
        }
    }

    /**
     * The pager requests only positions 0 to 3, so the else branches above are not reached through
     * it.
     */
    override fun getCount(): Int = 4
}
