/* Stand-in for the chart library (not served here): the chart legend. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase { }
