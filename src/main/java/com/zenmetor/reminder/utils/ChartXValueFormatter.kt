/*
 * Labels chart x-axis positions with dates by list index; 2.7 truncates to index 2, and an
 * out-of-range index gives an empty label.
 */
package com.zenmetor.reminder.utils

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class ChartXValueFormatter(val dateArray: ArrayList<String>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return dateArray.getOrNull(value.toInt()) ?: ""
    }
}
