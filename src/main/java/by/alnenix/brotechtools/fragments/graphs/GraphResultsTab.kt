/*
 * Shows the four result charts as pages under tabs, handing the shared pager builder an adapter
 * over this fragment's child fragment manager.
 */
package by.alnenix.brotechtools.fragments.graphs

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.alnenix.brotechtools.GraphPagerAdapter
import by.alnenix.brotechtools.inflatePager

/**
 * Pages through the four cost charts under a result screen's figures.
 */
class GraphResultsTab : Fragment() {
    /**
     * The pages are child fragments of this tab, so they belong to its own fragment manager and
     * not to the result activity's.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflatePager(inflater, container, GraphPagerAdapter(childFragmentManager))
}
