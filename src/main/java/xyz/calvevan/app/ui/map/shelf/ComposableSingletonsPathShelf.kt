/*
 * Provides two composable lambdas for the path shelf's close control. Each draws the large close
 * icon at the icon_17 dimension size, tinted with the theme's onPathwayColor.
 */
package xyz.calvevan.app.ui.map.shelf

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme

object `ComposableSingletons$PathShelfKt` {
  /**
   * The content description "close shelf" is a literal, not a string resource, so it reads the
   * same in every locale.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_close_large), "close shelf",
        Modifier.size(dimensionResource(R.dimen.icon_17)), MaterialTheme.calvevanColorScheme.onPathwayColor)
  }

  /**
   * Its output is the same as closeIcon's, but it is a separate lambda instance.
   */
  internal val secondCloseIcon: @Composable () -> Unit =
  {
    Icon(painterResource(R.drawable.ic_close_large), "close shelf",
        Modifier.size(dimensionResource(R.dimen.icon_17)), MaterialTheme.calvevanColorScheme.onPathwayColor)
  }
}
