/* Stand-in for the chart library (not served here): the data sets a line chart shows. */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) { this.dataSets = List.of(dataSets); }

    public List<LineDataSet> getDataSets() { return dataSets; }
}
