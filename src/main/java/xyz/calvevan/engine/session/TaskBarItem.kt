/*
 * Progress-bar entry contract: colour and id are required, width weight defaults to 1 and icon to
 * null.
 */
package xyz.calvevan.engine.session

import androidx.compose.ui.graphics.Color

interface TaskBarItem {
    fun progressBarColor(): Color
    fun progressBarId(): String
    fun progressBarWidthWeight(): Int = 1
    fun progressBarIcon(): Int? = null
}
