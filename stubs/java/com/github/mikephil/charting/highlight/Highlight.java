// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by Maven Central: a selected value; the app only names the
// type in OnChartValueSelectedListener and reads nothing from it.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
