/*
 * Builds the view shared by the module tabs and the result charts: a ViewPager fed by the given
 * adapter, with a TabLayout that shows the adapter's page titles.
 */
package by.alnenix.brotechtools

import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun inflatePager(inflater: LayoutInflater, container: ViewGroup?, adapter: PagerAdapter): View {
    val view = inflater.inflate(R.layout.tab_pager_layout, container, false)
    val pager: ViewPager = view.findViewById(R.id.pager)
    pager.adapter = adapter
    view.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
    return view
}
