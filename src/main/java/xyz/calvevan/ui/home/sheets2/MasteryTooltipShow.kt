package xyz.calvevan.ui.home.sheets2

import androidx.compose.runtime.MutableState

/**
 * Only ever sets the flag to true; hiding the tooltip again has to be done elsewhere.
 */
private class MasteryTooltipShow(private val showMasteryTooltip: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showMasteryTooltip.value = true
  }
}
