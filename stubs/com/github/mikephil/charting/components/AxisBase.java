/*
 * Stand-in for the chart library (com.github.mikephil.charting, 3.1.0 API), which no registry
 * reachable here serves; written from this app's callers. What an axis of a chart is set to.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {

    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private float axisMinimum;
    private boolean customAxisMin;

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    /** The stand-in draws no grid lines, so there is nothing to switch off. */
    public void setDrawGridLines(boolean enabled) {
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** From now on the axis starts at this value instead of at the data's lowest one. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }
}
