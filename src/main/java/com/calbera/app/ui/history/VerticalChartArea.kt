/*
 * A mutable pair of optional x-axis bounds; either end may be null.
 */
package com.calbera.app.ui.history

data class VerticalChartArea(var xStart: Float?, var xEnd: Float?)
