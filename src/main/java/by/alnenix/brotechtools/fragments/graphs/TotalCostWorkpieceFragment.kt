/*
 * Draws a two-bar chart that compares the current and proposed total cost per workpiece for the
 * selected machining mode. onViewCreated reads ModuleSelector.instance.mode and copies
 * totalCostWorkpiece from the matching pair of shared params objects into the current and proposed
 * fields. It then builds a BarChart with one entry for each value. The bars sit at x=1 and x=2,
 * and an axis formatter maps those positions to labels through a list whose index 0 is a blank
 * filler.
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
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

class TotalCostWorkpieceFragment: Fragment() {

    /**
     * Value of the first bar; it stays at 0.0, or keeps its last value, when the mode matches no
     * branch below.
     */
    var current = 0.0
    var proposed = 0.0



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.total_cost_workpiece_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1 - milling, 2 - turning, 3 - drilling
        when(ModuleSelector.instance.mode) {

            // There is no else branch: a mode outside 1..3 leaves both fields unchanged, so a new
            // fragment shows two zero bars.
            1 -> {
                current = MillCurrParams.instance.totalCostWorkpiece
                proposed = MillPropParams.instance.totalCostWorkpiece
            }

            2 -> {
                current = TurnCurrParams.instance.totalCostWorkpiece
                proposed = TurnPropParams.instance.totalCostWorkpiece
            }

            3 -> {
                current = DrillCurrParams.instance.totalCostWorkpiece
                proposed = DrillPropParams.instance.totalCostWorkpiece
            }
        }

        val chart: BarChart = view.findViewById(R.id.chart)

        chart.setNoDataText("Нет данных")
        chart.setNoDataTextColor(ContextCompat.getColor(view.context, R.color.colorPrimaryDark))
        // Touch is off, so the chart cannot be zoomed or panned away from the two bars.
        chart.isTouchEnabled = false

        val yVals = mutableListOf<BarEntry>()
        val labels = ArrayList<String>()

        // Index 0 is padding so that the list index equals the bar's x position: x=1 gives
        // "Текущее" and x=2 gives "Предлагаемое".
        labels.add(0, "")
        labels.add(1, "Текущее")
        labels.add(2, "Предлагаемое")

        yVals.add(BarEntry(1f, current.toFloat()))
        yVals.add(BarEntry(2f, proposed.toFloat()))

        val set1 = BarDataSet(yVals, "EUR")

        val yAxisL: YAxis = chart.axisLeft
        // Both axes start at zero, so bar heights are proportional to cost rather than to the gap
        // between the two values.
        yAxisL.axisMinimum = 0f

        val yAxisR: YAxis = chart.axisRight
        yAxisR.axisMinimum = 0f

        val xAxis: XAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Two labels, one for each bar.
        xAxis.labelCount = 2

        var formatter: ValueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // value.toInt() truncates the tick position, so the tick at 2.0 picks labels[2].
                return labels.get(value.toInt())
            }
        }
        xAxis.valueFormatter = formatter

        val bd = BarData(set1)

        val myValueFormatter: FourDigitValueFormatter = FourDigitValueFormatter(" EUR")
        bd.setValueFormatter(myValueFormatter)

        bd.valueTextSize = 8F
        bd.barWidth = 0.5f

        val primaryColor = ContextCompat.getColor(view.context, R.color.colorPrimaryDark)
        val accentColor = ContextCompat.getColor(view.context, R.color.hyperlink_text)
        // Colors are applied to the entries in order, so the current bar gets the hyperlink color
        // and the proposed bar gets the primary dark color.
        set1.setColors(accentColor, primaryColor)

        chart.description.isEnabled = false
        chart.data = bd
        // With a bar width of 0.5, fitting adds half a bar of padding at each end of the x range,
        // so the bars at x=1 and x=2 are not clipped.
        chart.isFitBars = true
        // The data is assigned before the redraw and the animation, so the animation runs over the
        // new bars.
        chart.invalidate()
        chart.animateXY(1500, 1500)
    }

}
