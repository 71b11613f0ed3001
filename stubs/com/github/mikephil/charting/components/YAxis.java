/*
 * Stand-in for the chart library (com.github.mikephil.charting, 3.1.0 API), which no registry
 * reachable here serves; written from this app's callers. A vertical axis: its minimum is where
 * the bars start.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
