// Stand-in for MPAndroidChart's Legend (not served); LineChart does not draw it.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm mForm = LegendForm.SQUARE;

    public LegendForm getForm() { return mForm; }
    public void setForm(LegendForm form) { mForm = form; }
}
