/*
 * Stand-in for the chart library (com.github.mikephil.charting, 3.1.0 API), which no registry
 * reachable here serves; written from this app's callers. A bar chart view: one bar per entry at
 * its x, as high as its value from the axis minimum up to the largest value, in the data set's
 * colours, with the value label over each bar and the x axis's label under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private boolean touchEnabled = true;
    private boolean fitBars;
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * This stub only stores the flag and takes no touch input, whereas the library's chart handles
     * drags, zooms and taps on bars while touch is enabled.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public boolean isFitBars() {
        return fitBars;
    }

    /** Widens the x range by half a bar on each side, so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /** The stand-in does not animate: it draws the finished chart. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /**
     * Unlike the library's chart, which also draws its description, legend, grid lines and y-axis
     * labels, this stub draws only the bars, their value labels and the x labels, and it never
     * reads the description or the right axis.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float labelSize = 12 * density;
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(labelSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<BarEntry> entries = data.getDataSet().getEntries();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, minY = Float.MAX_VALUE;
        for (BarEntry entry : entries) {
            minX = Math.min(minX, entry.getX());
            maxX = Math.max(maxX, entry.getX());
            minY = Math.min(minY, entry.getY());
            maxY = Math.max(maxY, entry.getY());
        }
        float pad = fitBars ? data.getBarWidth() / 2f : 0f;
        minX -= pad;
        maxX += pad;
        float bottomValue = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, minY);
        float textSize = data.getValueTextSize() * density;
        float labelSpace = labelSize + 4 * density;
        float top = textSize + 4 * density;
        float bottom = getHeight() - labelSpace;
        float xSpan = Math.max(maxX - minX, data.getBarWidth());
        float ySpan = maxY - bottomValue;
        float unit = getWidth() / xSpan;
        ValueFormatter valueFormatter = data.getValueFormatter();
        ValueFormatter axisFormatter = xAxis.getValueFormatter();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float left = (entry.getX() - data.getBarWidth() / 2f - minX) * unit;
            float right = left + data.getBarWidth() * unit;
            float barTop = ySpan > 0 ? bottom - (entry.getY() - bottomValue) / ySpan * (bottom - top) : bottom;
            paint.setColor(data.getDataSet().getColor(i));
            canvas.drawRect(left, barTop, right, bottom, paint);
            paint.setColor(Color.BLACK);
            paint.setTextSize(textSize);
            String value = valueFormatter != null ? valueFormatter.getFormattedValue(entry.getY())
                    : String.valueOf(entry.getY());
            canvas.drawText(value, (left + right) / 2f, barTop - 2 * density, paint);
            if (axisFormatter != null) {
                paint.setTextSize(labelSize);
                canvas.drawText(axisFormatter.getAxisLabel(entry.getX(), xAxis), (left + right) / 2f,
                        getHeight() - 4 * density, paint);
            }
        }
    }
}
