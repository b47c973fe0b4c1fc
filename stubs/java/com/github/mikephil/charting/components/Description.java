// Stand-in for MPAndroidChart's Description (not served); LineChart does not draw it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
