package xyz.calvevan.ui.home.sheets2

import androidx.compose.runtime.MutableState

/**
 * Setting the shared index expands this tile and collapses whichever tile was expanded before.
 */
private class TileExpandSetter(
  private val expandedIndex: MutableState<Int?>,
  private val idx: Int,
) : () -> Unit {
  override fun invoke() {
    expandedIndex.value = idx
  }
}
