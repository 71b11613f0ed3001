/*
 * Formats chart numbers to four decimal places with digit grouping, and adds the unit suffix to
 * bar values and to positive labels on any axis other than the X axis.
 */
package by.alnenix.brotechtools.fragments.graphs

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.DecimalFormat

class FourDigitValueFormatter(private val suffix: String) : ValueFormatter() {

    private val mFormat = DecimalFormat("###,###,###,##0.0000")

    override fun getFormattedValue(value: Float): String {
        return mFormat.format(value) + suffix
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return when (axis) {
            is XAxis -> mFormat.format(value)
            else -> if (value > 0) mFormat.format(value) + suffix else mFormat.format(value)
        }
    }
}
