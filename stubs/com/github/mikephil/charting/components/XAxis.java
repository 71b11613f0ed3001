/*
 * Stand-in for the chart library (com.github.mikephil.charting, 3.1.0 API), which no registry
 * reachable here serves; written from this app's callers. The horizontal axis, labelled under the
 * bars.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
