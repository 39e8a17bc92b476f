/*
 * Turns a chart axis position into a label by using it as an index into a fixed list of strings.
 */
package com.zenmelia.zenmelia.common.utils.chart.bar;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs) {
        mStrs = strs;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is truncated toward zero, so 2.7 reads index 2; a position outside the list's
        // range throws.
        return mStrs.get((int) value);
    }

}
