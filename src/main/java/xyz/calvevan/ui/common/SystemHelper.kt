package xyz.calvevan.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Makes the system bars transparent and sets their icon color.
 * Applied in a SideEffect so it takes effect on every successful composition.
 */
@Composable
fun UpdateStatusBar(darkIcons: Boolean) {
  // Remembered, so every recomposition reuses the same controller.
  val systemUiController = rememberSystemUiController()

  SideEffect {
    // Sets both status and navigation bars, not just the status bar.
    systemUiController.setSystemBarsColor(
      color = Color.Transparent,
      darkIcons = darkIcons,
    )
  }
}
