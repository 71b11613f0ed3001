package by.alnenix.brotechtools.fragments.drilling

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.alnenix.brotechtools.DrillPagerAdapter
import by.alnenix.brotechtools.inflatePager

/**
 * The tab that MainActivity shows for this module: the current and the proposed form, paged.
 */
class DrillCurrentProposedFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflatePager(inflater, container, DrillPagerAdapter(childFragmentManager))
}
