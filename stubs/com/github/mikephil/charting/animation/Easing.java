/* Stand-in for the chart library (not served here): animation easing curves. */
package com.github.mikephil.charting.animation;

/**
 * Only Linear exists here; the library has many curves.
 */
public enum Easing { Linear }
