/*
 * Stand-in for the chart library (com.github.mikephil.charting, 3.1.0 API), which no registry
 * reachable here serves; written from this app's callers. The chart's description, which this app
 * only switches off; the stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
