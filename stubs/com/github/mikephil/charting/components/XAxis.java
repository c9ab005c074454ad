/* Stand-in for the chart library (not served here): the x axis. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only TOP exists here; the library has more positions.
     */
    public enum XAxisPosition { TOP }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }
}
