/*
 * Supplies two composable lambdas for the enrolled path shelf: a centred suspended-pathway title
 * and a restart icon.
 */
package xyz.calvevan.app.ui.map.shelf

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.MaterialTheme
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

object `ComposableSingletons$PathShelfEnrolledKt` {
  /**
   * Padding comes after fillMaxWidth, so the text takes the full width with 32-unit horizontal and
   * vertical insets inside it. TextAlign.Center then centres each line within that inset area, in
   * the h4 style.
   */
  internal val suspendedTitle: @Composable () -> Unit = {
    Text(stringResource(R.string.pathway_suspended_title), Modifier.fillMaxWidth().padding(
        horizontal = dimensionResource(R.dimen.padding_horizontal_32),
        vertical = dimensionResource(R.dimen.padding_vertical_32)),
        textAlign = TextAlign.Center, style = MaterialTheme.calvevanTypography.h4)
  }

  /**
   * Only the painter and description are given, so the icon keeps Icon's default size and takes
   * its tint from the current content colour.
   */
  internal val restartIcon: @Composable () -> Unit =
  {
    Icon(painterResource(R.drawable.ic_c_restart), "restart")
  }
}
