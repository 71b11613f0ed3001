/*
 * Stand-in for the chart library (com.github.mikephil.charting, 3.1.0 API), which no registry
 * reachable here serves; written from this app's callers. Turns chart values into label text.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /** The text drawn over a bar for its value. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The text drawn on an axis at the given value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
