/*
 * Renders a chart comparing the current and the proposed total cost for the mode stored in
 * ModuleSelector. onCreateView supplies the layout. onViewCreated selects the mill, turn or drill
 * parameter singletons, turns the two totals into bars at x = 1 and x = 2, and labels them. It
 * also fixes both y axes at zero, formats values to four decimals in EUR, colours the bars and
 * animates them in. Touch input is disabled.
 */
package by.alnenix.brotechtools.fragments.graphs

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import by.alnenix.brotechtools.ModuleSelector
import by.alnenix.brotechtools.R
import by.alnenix.brotechtools.fragments.drilling.params.DrillCurrParams
import by.alnenix.brotechtools.fragments.drilling.params.DrillPropParams
import by.alnenix.brotechtools.fragments.milling.params.MillCurrParams
import by.alnenix.brotechtools.fragments.milling.params.MillPropParams
import by.alnenix.brotechtools.fragments.turning.params.TurnCurrParams
import by.alnenix.brotechtools.fragments.turning.params.TurnPropParams

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

class TotalCostFragment : Fragment() {
    /**
     * Written by the mode switch in onViewCreated; a mode outside 1 to 3 matches no branch and
     * leaves these values as they were.
     */
    var current: Double = 0.0
    var proposed: Double = 0.0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.total_cost_graph_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1 - milling, 2 - turning, 3 - drilling
        when (ModuleSelector.instance.mode) {
            1 -> {
                current = MillCurrParams.instance.totalCost
                proposed = MillPropParams.instance.totalCost
            }
            2 -> {
                current = TurnCurrParams.instance.totalCost
                proposed = TurnPropParams.instance.totalCost
            }
            3 -> {
                current = DrillCurrParams.instance.totalCost
                proposed = DrillPropParams.instance.totalCost
            }
        }

        val chart = view.findViewById<BarChart>(R.id.chart)
        chart.setNoDataText("Нет данных")
        chart.setNoDataTextColor(ContextCompat.getColor(view.context, R.color.colorPrimaryDark))
        chart.setTouchEnabled(false)

        val entries = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        // The empty first label keeps the indices aligned with the bar x positions, so labels 1
        // and 2 name the two bars.
        labels.add(0, "")
        labels.add(1, "Текущее")
        labels.add(2, "Предлагаемое")

        // The two totals become Float bar heights at x = 1 (current) and x = 2 (proposed).
        entries.add(BarEntry(1f, current.toFloat()))
        entries.add(BarEntry(2f, proposed.toFloat()))

        val dataSet = BarDataSet(entries, "EUR")

        val yLeftAxis = chart.axisLeft
        // A y minimum of zero on both sides makes bar height proportional to the cost.
        yLeftAxis.axisMinimum = 0f
        val yRightAxis = chart.axisRight
        yRightAxis.axisMinimum = 0f

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.labelCount = 2
        // Each tick value is truncated to an index into labels, so a tick at 1.0 reads Текущее.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return labels[value.toInt()]
            }
        }

        val data = BarData(dataSet)
        // A total of 1234.5 is drawn as 1,234.5000 EUR, with the separators depending on the
        // device locale.
        data.setValueFormatter(FourDigitValueFormatter(" EUR"))
        data.setValueTextSize(8f)
        data.barWidth = 0.5f

        val primaryDarkColor = ContextCompat.getColor(view.context, R.color.colorPrimaryDark)

        // The colours follow the entry order: hyperlink_text for the current total and
        // colorPrimaryDark for the proposed one.
        dataSet.setColors(ContextCompat.getColor(view.context, R.color.hyperlink_text), primaryDarkColor)
        chart.description.isEnabled = false
        chart.data = data
        chart.setFitBars(true)
        chart.invalidate()
        // Both axes animate over 1500 ms after the chart has been given its data and invalidated.
        chart.animateXY(1500, 1500)
    }
}
