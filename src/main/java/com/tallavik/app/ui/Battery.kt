/*
 * Holds one battery reading; temperature, voltage and current may be absent.
 */
package com.tallavik.app.ui

data class Battery(
    val percent: Int, val charging: Boolean, val tempC: Float?,
    val health: Int, val voltage: Int?, val currentMa: Int?,
)
