/*
 * Stand-in for the chart library (com.github.mikephil.charting, 3.1.0 API), which no registry
 * reachable here serves; written from this app's callers. The bars of a chart with their colours,
 * which go to the entries in order.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    private final List<Integer> colors = new ArrayList<>();

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        colors.add(0xFF8CEAFF);
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    /** The colour of the entry at index, the colours repeating when there are fewer of them. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
