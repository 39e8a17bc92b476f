/*
 * Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart 3.0.x, served only
 * by jitpack). The app uses it only as a parameter type of IAxisValueFormatter; no chart is drawn.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
